/*
 * Delivers the body of an HTTP 200 response to the callback's onSuccess, on the main thread where
 * HttpPostThread posts it.
 */
package com.xg.appupdate.net;

class SuccessRunnable implements Runnable {
    final HttpPostThread thread;
    final String result;

    SuccessRunnable(HttpPostThread httpPostThread, String str) {
        this.thread = httpPostThread;
        this.result = str;
    }

    @Override
    public void run() {
        this.thread.callback.onSuccess(this.result);
    }
}
