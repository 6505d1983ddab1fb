/*
 * Listener for the force-update prompt that ApkInstallListener shows after its install dialog is
 * cancelled. Confirming retries installing the same APK file, but only when install permission is
 * granted; otherwise isUpdating stays set. Cancelling gives up: it calls the check listener, if
 * set, and clears isUpdating.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.callback.DialogHandler;
import com.xg.appupdate.net.AppUtils;

class DownloadListener implements DialogHandler.DialogListener {
    final ApkInstallListener owner;

    DownloadListener(ApkInstallListener owner) {
        this.owner = owner;
    }

    public void onConfirm() {
        if (this.owner.service.checkInstallPermission(this.owner.service.activity)) {
            AppUtils.installApk(this.owner.service.activity, this.owner.apkFile);
            if (this.owner.service.updateStatus == 9 && this.owner.service.checkListener != null) {
                this.owner.service.checkListener.onAction();
            }
            UpdateController.isUpdating = false;
        }
    }

    public void cancel() {
        if (this.owner.service.checkListener != null) {
            this.owner.service.checkListener.onAction();
        }
        UpdateController.isUpdating = false;
    }
}
