package com.alvevan.webview;

import android.webkit.ValueCallback;

/**
 * Result of injecting the bridge script; the script's value is not needed.
 */
class JsResultCallback implements ValueCallback<String> {
    final BaseWebView webView;

    JsResultCallback(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
