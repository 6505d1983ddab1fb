/*
 * Receives one text message; ToastCallback shows non-empty ones as a short toast.
 */
package com.xg.appupdate.callback;

public interface MessageCallback {
    void onMessage(String message);
}
