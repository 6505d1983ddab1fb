/*
 * Runnable posted to the download handler that logs a refused request with the task's URL and the
 * HTTP response code.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.net.Logger;

class ResponseCodeLogTask implements Runnable {
    final DownloadTask task;
    final int responseCode;

    ResponseCodeLogTask(DownloadTask task, int responseCode) {
        this.task = task;
        this.responseCode = responseCode;
    }

    public void run() {
        Logger.logError("UpdateService", task.info.getUrl() + "拒绝访问，code：" + responseCode);
    }
}
