/*
 * Handles the dialog's left button: dismisses the dialog first, then calls cancelListener if one
 * is set, so the listener runs after the dialog has closed.
 */
package com.xg.appupdate.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialog updateDialog;

    CancelClickListener(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public void onClick(View v) {
        this.updateDialog.dismiss();
        if (this.updateDialog.cancelListener != null) {
            this.updateDialog.cancelListener.onCancel();
        }
    }
}
