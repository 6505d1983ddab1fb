/*
 * Web view client for the share screen. When a page finishes, it hides the progress layout,
 * records the URL and runs initialize once if shareEnabled was set.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareWebViewClient extends WebViewClient {
    final ActivityShareWebView shareWebViewActivity;

    ShareWebViewClient(ActivityShareWebView view) {
        this.shareWebViewActivity = view;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        this.shareWebViewActivity.progressLayout.setVisibility(View.GONE);
        this.shareWebViewActivity.url = s;
        super.onPageFinished(webView, this.shareWebViewActivity.url);
        // The flag is cleared before the script runs, so later page finishes skip initialize until
        // the flag is set again.
        if(this.shareWebViewActivity.shareEnabled) {
            this.shareWebViewActivity.shareEnabled = false;
            this.shareWebViewActivity.webView.loadUrl("javascript:initialize()");
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // http URLs that contain neither apitops nor tops001 are swallowed, and tel: links open
        // through ACTION_VIEW. Anything else is loaded in place only if it starts with http: or
        // https:, and is dropped otherwise.
        if(s.startsWith("http") && !s.contains("apitops") && !s.contains("tops001")) {
            return true;
        } else if(s.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
            this.shareWebViewActivity.startActivity(intent);
            return true;
        } else {
            if(s.startsWith("http:") || s.startsWith("https:")) {
                webView.loadUrl(s);
            }

            return true;
        }
    }
}
