/*
 * Listener for the repeated force-update prompt that ForceUpdateListener shows: confirming starts
 * the download again, while cancelling calls the check listener, if set, and clears isUpdating.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.callback.DialogHandler;

class CancelRetryListener implements DialogHandler.DialogListener {
    final ForceUpdateListener owner;

    CancelRetryListener(ForceUpdateListener owner) {
        this.owner = owner;
    }

    public void onConfirm() {
        this.owner.service.startDownload();
    }

    public void cancel() {
        if (this.owner.service.checkListener != null) {
            this.owner.service.checkListener.onAction();
        }
        UpdateController.isUpdating = false;
    }
}
