/*
 * Cancels the dialog and finishes the reject-reason screen, with no result set here.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class RejectReasonCancelListener implements DialogInterface.OnClickListener{
    final  ActivityRejectReason activity;
    RejectReasonCancelListener(ActivityRejectReason activityRejectReason) {
        this.activity=activityRejectReason;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
