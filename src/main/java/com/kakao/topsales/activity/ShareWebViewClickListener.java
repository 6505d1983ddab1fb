/*
 * Back-button handler for the share web view: if the page history allows, it sets shareEnabled,
 * calls the page's initialize script and goes back; otherwise it finishes the activity.
 */
package com.kakao.topsales.activity;

import android.view.View;

class ShareWebViewClickListener implements View.OnClickListener {
    final ActivityShareWebView shareWebViewActivity;

    ShareWebViewClickListener(ActivityShareWebView view) {
        this.shareWebViewActivity = view;
    }

    @Override
    public void onClick(View view) {
        if(this.shareWebViewActivity.webView.canGoBack()) {
            this.shareWebViewActivity.shareEnabled = true;
            this.shareWebViewActivity.webView.loadUrl("javascript:initialize()");
            this.shareWebViewActivity.webView.goBack();
        } else {
            this.shareWebViewActivity.finish();
        }

    }
}
