package com.alvevan.webview;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Owns the page's WebViewJavascriptBridge: native handlers are registered here under their own
 * names, and named JS handlers are called through it.
 */
public class JsBridgeHelper {

    private final WebViewJavascriptBridge bridge;
    JsBridgeListener jsBridgeListener;

    /**
     * defaultHandler receives messages that name no handler; it may be null.
     */
    public JsBridgeHelper(Activity activity, WebView webView, WebViewJavascriptBridge.MessageHandler defaultHandler) {
        bridge = new WebViewJavascriptBridge(activity, webView, defaultHandler);
    }

    /**
     * Messages from the page addressed to handler.getHandlerName() go to handler.
     */
    public void registerHandler(JsBridgeHandler handler) {
        bridge.registerHandler(handler.getHandlerName(), handler);
    }

    /**
     * Calls the page's JS handler of that name, without data.
     */
    public void sendData(String handlerName) {
        bridge.sendData(handlerName);
    }

    public void setJsBridgeListener(JsBridgeListener jsBridgeListener) {
        this.jsBridgeListener = jsBridgeListener;
    }

    /**
     * A native handler the page can call by name.
     */
    public interface JsBridgeHandler extends WebViewJavascriptBridge.MessageHandler {
        String getHandlerName();
    }

    /**
     * The screen that listens to this bridge.
     */
    public static class JsBridgeListener {
    }
}
