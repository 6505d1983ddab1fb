package com.alvevan.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When a page has loaded: stops the refresh spinner, hands the page the status-bar height and
 * asks it again for its back and option-menu intercepts.
 */
class FragmentWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    FragmentWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.browserSwipe.setRefreshing(false);
        fragment.injectStatusBarHeight();
        fragment.hideOptionMenuAndDelay();
    }
}
