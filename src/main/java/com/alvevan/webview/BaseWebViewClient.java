/*
 * Wraps the WebView's client callbacks. The BaseWebView injects its JS bridge after each finished
 * page, and URL overriding, page start and page finish go on to an optional second client.
 */
package com.alvevan.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * BaseWebView's own client: injects the JS bridge when a page finishes and hands every event on
 * to the client set with setCustomerWebViewClient.
 */
class BaseWebViewClient extends WebViewClient {
    final BaseWebView webView;

    BaseWebViewClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With a second client set, its answer alone decides whether the WebView loads the URL;
        // without one, the framework default applies.
        if (webView.customerWebViewClient != null) {
            return webView.customerWebViewClient.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView.customerWebViewClient != null) {
            webView.customerWebViewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge injection call is made before the second client is told the page has
        // finished.
        webView.injectJsBridge();
        if (webView.customerWebViewClient != null) {
            webView.customerWebViewClient.onPageFinished(view, url);
        }
    }
}
