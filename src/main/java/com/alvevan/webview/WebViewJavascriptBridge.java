/*
 * A two-way message bridge between page JavaScript and Java. The object registers itself as
 * _WebViewJavascriptBridge, and page script calls _handleMessageFromJs on it. That method either
 * completes a pending Java callback by responseId, or dispatches a request on the UI thread to a
 * named or default MessageHandler. Java sends through doSend, which stores any callback under a
 * generated java_cb_ id and serializes the message with Gson into a call to
 * WebViewJavascriptBridge._handleMessageFromJava in the page. Handlers reply through
 * ResponseWrapper, which sends a responseId message back the same way.
 */
package com.alvevan.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建JS交互桥梁,让h5页面主动发送消息给客户端,客户端可以获得h5页面的回调.
 */
public class WebViewJavascriptBridge implements Serializable {
    private Activity mContext;
    WebView mWebView;
    /**
     * Default handler, used for messages that carry no handlerName.
     */
    private MessageHandler _messageHandler;
    /**
     * Keyed by handler name; registering a name again replaces the earlier handler.
     */
    private Map<String, MessageHandler> _messageHandlers;
    /**
     * Pending Java callbacks keyed by callbackId. Access is synchronized on this map because
     * JavaScript interface calls arrive on a WebView background thread, not the UI thread.
     */
    private Map<String, ResponseCallback> _responseCallbacks;
    /**
     * Pre-incremented, so the first id issued is java_cb_1.
     */
    private long _uniqueId;
    
    Gson gson = new Gson();

    /**
     * JS 执行结果 回调定义.
     */
    public interface ResponseCallback {
        void callback(Object data);
    }

    /**
     * 消息回调 定义.
     */
    public interface MessageHandler {
        /**
         * h5 回调消息 处理.
         *
         * @param jsdata 接收到的消息
         * @param callback       JS 执行结果回调
         */
        void handle(String jsdata, ResponseCallback callback);
    }

    public WebViewJavascriptBridge(Activity context, WebView webView, MessageHandler handler) {
        this.mContext = context;
        this.mWebView = webView;
        this._messageHandler = handler;
        this._messageHandlers = new HashMap<String, MessageHandler>();
        this._responseCallbacks = new HashMap<String, ResponseCallback>();
        this._uniqueId = 0;
        // Page script sees this object as _WebViewJavascriptBridge and can call its
        // @JavascriptInterface methods.
        this.mWebView.addJavascriptInterface(this, "_WebViewJavascriptBridge");
    }

    /* 字符 转义 */
    private String escapeForJs(String js) {
        // Prepares JSON for a single-quoted JS string literal. Backslashes are escaped first so
        // the ones added for quotes are not doubled again; for example, it's becomes it\'s.
        return js.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\f", "\\f");
    }

    @JavascriptInterface
    public void _handleMessageFromJs(final String data, String responseId, String responseData, String callbackId, String handlerName) {
        // A responseId means the page is answering an earlier Java send. The callback is taken and
        // removed under the lock so it fires at most once, and unknown ids are ignored.
        if (responseId != null) {
            ResponseCallback responseCallback;
            synchronized (_responseCallbacks) {
                responseCallback = _responseCallbacks.get(responseId);
                _responseCallbacks.remove(responseId);
            }
            if (responseCallback != null) {
                // Runs on the bridge thread, unlike the handler calls below, which are posted to
                // the UI thread.
                responseCallback.callback(responseData);
            }
        } else {
            ResponseCallback responseCallback = null;
            // The page expects a reply only when it supplies a callbackId; otherwise the handler
            // gets a null callback.
            if (callbackId != null) {
                responseCallback = new ResponseWrapper(callbackId);
            }

            final MessageHandler handler;
            if (handlerName != null) {
                handler = _messageHandlers.get(handlerName);
                // A message naming an unregistered handler is dropped without any reply.
                if (handler == null) {
                    return;
                }
            } else {
                handler = _messageHandler;
            }

            final ResponseCallback callback = responseCallback;
            try {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.handle(data, callback);
                    }
                });
            } catch (Exception exception) {
                // 切换到 UI 线程失败时忽略该消息
            }

        }
    }

    public Integer hasHandler(String handler) {
        return (_messageHandlers.get(handler) != null) ? 1 : 0;
    }

    public void registerHandler(String handlerName, MessageHandler handler) {
        _messageHandlers.put(handlerName, handler);
    }

    private void sendResponse(String responseId, Object responseData) {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("responseId", responseId);
        message.put("responseData", responseData);
        dispatchToJs(message);
    }

    private void doSend(String data, ResponseCallback responseCallback, String handlerName) {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("data", data);

        if (responseCallback != null) {
            String callbackId;
            synchronized (_responseCallbacks) {
                // Id generation and storage share one synchronized block, so concurrent sends get
                // distinct ids.
                callbackId = "java_cb_" + (++_uniqueId);
                _responseCallbacks.put(callbackId, responseCallback);
            }
            message.put("callbackId", callbackId);
        }

        if (handlerName != null) {
            message.put("handlerName", handlerName);
        }

        dispatchToJs(message);
    }

    private void dispatchToJs(Map<String, Object> message) {
        String messageJSON = gson.toJson(message);

        // The message goes into the page as a quoted string argument, hence the escaping; loadUrl
        // is posted to the UI thread.
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromJava('%s');", escapeForJs(messageJSON));

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(javascriptCommand);
            }
        });
    }

    /**
     * 调用指定的 JS handler,不附带数据.
     *
     * @param handlerName JS handler 名称
     */
    public void sendData(String handlerName) {
        // Sends no data and registers no callback, so the page's reply is not delivered to Java.
        sendDataToHandler(handlerName, null, null);
    }

    /**
     * 回复数据给指定的JS hander 方法.
     */
    public void sendDataToHandler(String handlerName, String data, ResponseCallback responseCallback) {
        doSend(data, responseCallback, handlerName);
    }

    /**
     * Passed to handlers as their callback. Each call sends the data back with the page's
     * callbackId as responseId, so calling it twice sends two responses.
     */
    private class ResponseWrapper implements ResponseCallback {
        private final String responseId;

        public ResponseWrapper(String responseId) {
            this.responseId = responseId;
        }

        @Override
        public void callback(Object data) {
            WebViewJavascriptBridge.this.sendResponse(responseId, data);
        }
    }
}
