package com.alvevan.webview;

import android.webkit.ValueCallback;

/**
 * Result of setting alveVanStatusBarHeight on the page; its value is not needed.
 */
class StatusBarHeightCallback implements ValueCallback<String> {
    final WebViewFragment fragment;

    StatusBarHeightCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
