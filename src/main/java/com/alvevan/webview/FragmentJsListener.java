package com.alvevan.webview;

/**
 * The bridge listener of a WebViewFragment.
 */
class FragmentJsListener extends JsBridgeHelper.JsBridgeListener {
    final WebViewFragment fragment;

    FragmentJsListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
