/*
 * Handles the install prompt for a downloaded APK. Confirming installs it only when
 * checkInstallPermission passes; otherwise isUpdating is left unchanged. Cancelling when
 * updateStatus is 9 shows the force-update dialog again with a DownloadListener, whose confirm
 * retries the same install; for any other status cancelling ends the update by clearing
 * isUpdating.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.R;
import com.xg.appupdate.callback.DialogHandler;
import com.xg.appupdate.net.AppUtils;

import java.io.File;

class ApkInstallListener implements DialogHandler.DialogListener {
    final UpdateController service;
    final File apkFile;

    ApkInstallListener(UpdateController service, File apkFile) {
        this.service = service;
        this.apkFile = apkFile;
    }

    public void onConfirm() {
        if (this.service.checkInstallPermission(this.service.activity)) {
            AppUtils.installApk(this.service.activity, this.apkFile);
            if (this.service.updateStatus == 9 && this.service.checkListener != null) {
                this.service.checkListener.onAction();
            }
            UpdateController.isUpdating = false;
        }
    }

    public void cancel() {
        if (this.service.updateStatus == 9) {
            this.service.dialog.show(this.service.activity.getString(R.string.ape_important_hint), this.service.activity.getString(R.string.ape_force_update), this.service.activity.getString(R.string.ape_close), this.service.activity.getString(R.string.ape_download), new DownloadListener(this));
        } else {
            UpdateController.isUpdating = false;
        }
    }
}
