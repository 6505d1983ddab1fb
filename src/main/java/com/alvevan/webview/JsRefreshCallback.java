package com.alvevan.webview;

import android.webkit.ValueCallback;

/**
 * Result of callJSRefresh() on the page; its value is not needed.
 */
class JsRefreshCallback implements ValueCallback<String> {
    final WebViewFragment fragment;

    JsRefreshCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
