/*
 * Forwards the WebView's progress and title callbacks to an optional second chrome client held on
 * the BaseWebView, always after the framework's default handling has run.
 */
package com.alvevan.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * BaseWebView's own chrome client: hands progress and titles on to the client set with
 * setCustomerWebChromeClient.
 */
class BaseWebChromeClient extends WebChromeClient {
    final BaseWebView webView;

    BaseWebChromeClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The field is read on every callback, so a client set or cleared later takes effect from
        // the next event; while it is null only the default handling runs.
        if (webView.customerWebChromeClient != null) {
            webView.customerWebChromeClient.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.customerWebChromeClient != null) {
            webView.customerWebChromeClient.onReceivedTitle(view, title);
        }
    }
}
