/*
 * Runnable that logs the full stack trace of a captured exception under the tag UpdateService,
 * with Log.getStackTraceString turning it into text.
 */
package com.xg.appupdate.download;

import android.util.Log;

import com.xg.appupdate.net.Logger;

class ErrorLogRunnable implements Runnable {
    final UpdateController.FileAllocateThread task;
    final Exception exception;

    ErrorLogRunnable(UpdateController.FileAllocateThread task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    public void run() {
        Logger.logError("UpdateService", Log.getStackTraceString(this.exception));
    }
}
