package com.alvevan.webview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the page; FragmentWebViewClient stops the spinner when it has loaded.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebViewFragment fragment;

    SwipeRefreshListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.webView.reload();
    }
}
