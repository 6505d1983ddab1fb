/*
 * DialogHandler that builds a new UpdateDialog on the controller's current activity for every show
 * call and wires both buttons to the single DialogListener through ConfirmListener and
 * CancelListener.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.callback.DialogHandler;
import com.xg.appupdate.view.UpdateDialog;

class DefaultDialogHandler extends DialogHandler {
    final UpdateController service;

    DefaultDialogHandler(UpdateController service) {
        this.service = service;
    }

    public void show(String title, String content, String cancelName, String confirmName, DialogHandler.DialogListener callback) {
        // Nothing is cached between calls, so two show calls produce two separate dialogs.
        UpdateDialog dialog = new UpdateDialog(this.service.activity, title, content, cancelName, confirmName);
        dialog.setConfirmListener(new ConfirmListener(this, callback));
        dialog.setCancelListener(new CancelListener(this, callback));
        dialog.show();
    }
}
