package com.kakao.topsales.activity.newTradeDetail;

import android.content.DialogInterface;

/**
 * Confirm handler for the audit dialog: compresses the attached pictures and submits the audit,
 * then closes the dialog.
 */
class AuditConfirmListener implements DialogInterface.OnClickListener {

    final AuditTradeDetailActivity activity;

    AuditConfirmListener(AuditTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.compressAndUpload();
        dialog.dismiss();
    }
}
