package com.alvevan.webview;

import android.view.View;

/**
 * The head's option menu: the tap goes to the page's moreBtnEventIntercept handler.
 */
class OptionMenuClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    OptionMenuClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.getJsBridgeHelper().sendData("moreBtnEventIntercept");
    }
}
