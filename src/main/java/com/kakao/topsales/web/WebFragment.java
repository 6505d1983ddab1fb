/*
 * Web fragment whose start URL comes from the "url" argument. It registers a JS bridge handler
 * once the initial load begins and appends an app tag to the user agent, except for one host.
 */
package com.kakao.topsales.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvevan.webview.WebViewFragment;

public class WebFragment extends WebViewFragment {
    /**
     * The "url" key must match the key onWebViewReady reads back.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadInitialUrl() {
        super.loadInitialUrl();
        getWebView().getJsBridgeHelper().registerHandler(new WebJsBridgeHandler());
    }

    @Override
    public void onWebViewReady() {
        WebView webView = getWebView();
        if (webView != null) {
            String url = null;
            if (getArguments() != null) {
                url = getArguments().getString("url");
            }
            // This is a substring test on the whole URL, so the host text in a path or query also
            // keeps the default agent; any other URL, or none, gets the suffix, e.g. "Mozilla/5.0
            // …" becomes "Mozilla/5.0 … tops-TopSalers/4.0.0".
            if (url != null && url.contains("bestsign.info")) {
                // keep the default user agent for this host
            } else {
                String origin = webView.getSettings().getUserAgentString();
                webView.getSettings().setUserAgentString(origin + " tops-TopSalers/4.0.0");
            }
        }

    }
}
