/*
 * Runnable that logs, under the tag UpdateService, that the controller's download url refused
 * access, together with the given code.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.net.Logger;

class AccessDeniedRunnable implements Runnable {
    final UpdateController.FileAllocateThread task;
    final int code;

    AccessDeniedRunnable(UpdateController.FileAllocateThread task, int code) {
        this.task = task;
        this.code = code;
    }

    public void run() {
        Logger.logError("UpdateService", this.task.outer.downloadUrl + "拒绝访问，code：" + this.code);
    }
}
