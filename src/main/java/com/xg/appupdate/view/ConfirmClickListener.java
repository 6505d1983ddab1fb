/*
 * Handles the dialog's right button: dismisses the dialog first, then calls confirmListener if one
 * is set, so the listener runs after the dialog has closed.
 */
package com.xg.appupdate.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final UpdateDialog updateDialog;

    ConfirmClickListener(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public void onClick(View v) {
        this.updateDialog.dismiss();
        if (this.updateDialog.confirmListener != null) {
            this.updateDialog.confirmListener.onConfirm();
        }
    }
}
