/*
 * Listener whose confirm calls the check listener, if set, and clears isUpdating; its cancel does
 * nothing, so cancelling leaves isUpdating as it was.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.callback.DialogHandler;

class DismissListener implements DialogHandler.DialogListener {
    final UpdateController service;

    DismissListener(UpdateController service) {
        this.service = service;
    }

    public void onConfirm() {
        if (this.service.checkListener != null) {
            this.service.checkListener.onAction();
        }
        UpdateController.isUpdating = false;
    }

    public void cancel() {
    }
}
