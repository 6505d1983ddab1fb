/*
 * Reports a non-200 HTTP status to the request's callback on the main thread.
 */
package com.xg.appupdate.net;

import com.xg.appupdate.api.ApiUrls;

class ResponseCodeRunnable implements Runnable {
    final HttpPostThread thread;
    final int responseCode;

    ResponseCodeRunnable(HttpPostThread httpPostThread, int i) {
        this.thread = httpPostThread;
        this.responseCode = i;
    }

    @Override
    public void run() {
        // Not null-checked here because HttpPostThread posts this only when the callback is
        // non-null.
        HttpUtils2.HttpCallback callback = this.thread.callback;
        StringBuilder stringBuilder = new StringBuilder();
        // The message always starts with ApiUrls' latest-version URL, not the thread's own url,
        // followed by the text and the status code.
        stringBuilder.append(ApiUrls.getLatestVersionUrl());
        stringBuilder.append("拒绝访问，response code：");
        stringBuilder.append(this.responseCode);
        callback.onFailure(stringBuilder.toString());
    }
}
