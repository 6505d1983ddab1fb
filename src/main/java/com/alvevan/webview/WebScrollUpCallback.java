package com.alvevan.webview;

import com.alvevan.webview.view.BrowserSwipeRefreshLayout;

/**
 * Pull to refresh starts only when the web view allows it and is scrolled to its top.
 */
class WebScrollUpCallback implements BrowserSwipeRefreshLayout.CanChildScrollUpCallback {
    final WebViewFragment fragment;

    WebScrollUpCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollUp() {
        return !fragment.webView.isSwipeRefreshEnable() || fragment.webView.getScrollY() > 0;
    }
}
