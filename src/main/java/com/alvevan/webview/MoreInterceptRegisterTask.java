package com.alvevan.webview;

/**
 * Posted after a page load, so the page has set up its option-menu intercept before it is read.
 */
class MoreInterceptRegisterTask implements Runnable {
    final WebViewFragment fragment;

    MoreInterceptRegisterTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.registerMoreButtonIntercept();
    }
}
