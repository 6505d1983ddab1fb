/*
 * Dialog button handler that finishes the owning NodeActivity and then dismisses the dialog that
 * was clicked.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    FinishDialogListener(NodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
        dialoginterface.dismiss();
    }

    private final NodeActivity activity;
}
