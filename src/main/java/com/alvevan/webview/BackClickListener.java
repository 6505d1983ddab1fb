package com.alvevan.webview;

import android.view.View;

/**
 * The head's back button: back in the web history, or closes the screen at its start.
 */
class BackClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    BackClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBackOrFinish();
    }
}
