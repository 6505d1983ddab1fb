/*
 * Cancels only the dialog and keeps the reject-reason screen open. Cancelling also fires any
 * cancel listener set on the dialog.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class RejectReasonDismissListener implements DialogInterface.OnClickListener{
    final  ActivityRejectReason activity;
    RejectReasonDismissListener(ActivityRejectReason activityRejectReason) {
        this.activity=activityRejectReason;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
