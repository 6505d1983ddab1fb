package com.alvevan.webview;

import android.view.View;

/**
 * Consumes long presses on the page, so no text-selection menu comes up.
 */
class WebLongClickListener implements View.OnLongClickListener {
    final WebViewFragment fragment;

    WebLongClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
