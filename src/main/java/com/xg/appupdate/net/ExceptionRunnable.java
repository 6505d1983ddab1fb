/*
 * Carries a request's exception to the main thread and passes its full stack-trace text to the
 * callback's onFailure.
 */
package com.xg.appupdate.net;

import android.util.Log;

class ExceptionRunnable implements Runnable {
    final HttpPostThread thread;
    final Exception exception;

    ExceptionRunnable(HttpPostThread httpPostThread, Exception exception) {
        this.thread = httpPostThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.thread.callback.onFailure(Log.getStackTraceString(this.exception));
    }
}
