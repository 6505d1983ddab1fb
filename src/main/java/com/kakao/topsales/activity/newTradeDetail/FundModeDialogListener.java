/*
 * Dialog button handler bound to a fixed mode: a click writes the activity's auditResult from that
 * mode, submits the result, then closes the dialog.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.content.DialogInterface;

class FundModeDialogListener implements DialogInterface.OnClickListener {
    final FundDetailActivity activity;
    final int mode;

    FundModeDialogListener(FundDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 1 maps to result 4, and any other mode, such as 0, maps to 1.
        if (mode == 1) {
            activity.auditResult = 4;
        } else {
            activity.auditResult = 1;
        }
        activity.submitAuditResult();
        dialog.dismiss();
    }
}
