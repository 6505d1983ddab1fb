package com.alvevan.webview;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * Receives the page's backBtnEventInterceptRegister. "true" means the page handles the head's
 * back button itself: a tap then calls the page's backBtnEventIntercept handler. Otherwise a tap
 * goes back in the web history or closes the screen.
 */
class BackBtnInterceptCallback implements ValueCallback<String> {
    final WebViewFragment fragment;

    BackBtnInterceptCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        if ("true".equals(value)) {
            fragment.imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.webView.getJsBridgeHelper().sendData("backBtnEventIntercept");
                }
            });
        } else {
            fragment.imgBack.setOnClickListener(new BackClickListener(fragment));
        }
    }
}
