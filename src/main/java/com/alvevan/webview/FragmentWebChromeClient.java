package com.alvevan.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the load progress in the fragment's bar (hidden at 100) and the page title in its head.
 */
class FragmentWebChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    FragmentWebChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.pb.setProgress(newProgress);
        fragment.pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.updateTitle(title);
    }
}
