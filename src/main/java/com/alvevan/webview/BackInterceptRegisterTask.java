package com.alvevan.webview;

/**
 * Posted after a page load, so the page has set up its back-button intercept before it is read.
 */
class BackInterceptRegisterTask implements Runnable {
    final WebViewFragment fragment;

    BackInterceptRegisterTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.registerBackButtonIntercept();
    }
}
