/*
 * Steps the WebView back in its history when it can, and otherwise finishes the activity.
 */
package com.kakao.topsales.activity;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    final ActivityWebView view;

    WebViewBackClickListener(ActivityWebView aw) {
        this.view = aw;
    }

    @Override
    public void onClick(View v) {
        if (view.webView.canGoBack()) {
            // Setting loadFinished makes ActivityWebViewClient call initialize() again when the
            // previous page finishes loading.
            view.loadFinished = true;
            view.webView.loadUrl("javascript:initialize()");
            view.webView.goBack();
        } else {
            view.finish();
        }
    }
}
