package com.kakao.topsales.activity.newTradeDetail;

import android.content.DialogInterface;

/**
 * Confirm handler for the audit dialog: re-resolves the trade type, then closes the dialog.
 */
class AuditConfirmListener implements DialogInterface.OnClickListener {

    final AuditTradeDetailActivity activity;

    AuditConfirmListener(AuditTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resolveTradeType();
        dialog.dismiss();
    }
}
