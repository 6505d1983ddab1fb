package com.alvevan.webview;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * Receives the page's moreBtnEventInterceptRegister. The option menu (hidden while the page
 * loads) is shown only when the page answers "true", that is when it handles the menu tap.
 */
class MoreBtnInterceptCallback implements ValueCallback<String> {
    final WebViewFragment fragment;

    MoreBtnInterceptCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        fragment.rlMore.setVisibility("true".equals(value) ? View.VISIBLE : View.GONE);
    }
}
