/*
 * Listener for the update offer: confirming starts the download. Cancelling when updateStatus is 9
 * reopens the force-update prompt with a CancelRetryListener, so the user can retry or finally
 * close; for any other status, cancelling just clears isUpdating.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.R;
import com.xg.appupdate.callback.DialogHandler;

class ForceUpdateListener implements DialogHandler.DialogListener {
    final UpdateController service;

    ForceUpdateListener(UpdateController service) {
        this.service = service;
    }

    public void onConfirm() {
        this.service.startDownload();//开始下载
    }

    public void cancel() {
        if (this.service.updateStatus == 9) {
            this.service.dialog.show(this.service.activity.getString(R.string.ape_important_hint), this.service.activity.getString(R.string.ape_force_update), this.service.activity.getString(R.string.ape_close), this.service.activity.getString(R.string.ape_update), new CancelRetryListener(this));
        } else {
            UpdateController.isUpdating = false;
        }
    }
}
