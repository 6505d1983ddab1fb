/*
 * Runnable posted to the download handler that logs an exception's full stack trace under the
 * UpdateService tag on the handler's thread.
 */
package com.xg.appupdate.download;

import android.util.Log;

import com.xg.appupdate.net.Logger;

class ExceptionLogTask implements Runnable {
    final DownloadTask task;
    final Exception exception;

    ExceptionLogTask(DownloadTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    public void run() {
        Logger.logError("UpdateService", Log.getStackTraceString(exception));
    }
}
