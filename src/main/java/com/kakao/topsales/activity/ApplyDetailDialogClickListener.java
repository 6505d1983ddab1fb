/*
 * Handles a dialog's button on the apply-detail screen: it closes the dialog, then picks the next
 * step by the activity's apply type.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class ApplyDetailDialogClickListener implements DialogInterface.OnClickListener{
    final ActivityApplyDetail activity;

    ApplyDetailDialogClickListener(ActivityApplyDetail t) {
        this.activity = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Apply type 6 goes straight to auditBelongApply(true). Every other type uploads pictures
        // instead.
        if (activity.applyType == 6) {
            activity.auditBelongApply(true);
        } else {
            activity.uploadPictures();
        }
    }
}
