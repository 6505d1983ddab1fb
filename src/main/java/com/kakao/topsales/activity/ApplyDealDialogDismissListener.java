/*
 * Dialog button handler that dismisses the dialog and then calls submitPass on the apply-deal
 * details activity.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class ApplyDealDialogDismissListener implements DialogInterface.OnClickListener {
    final ActivityApplyDealDetails activity;

    ApplyDealDialogDismissListener(ActivityApplyDealDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitPass();
    }
}
