/*
 * Dialog button handler for the audit screen whose click only closes the dialog, without calling
 * into the stored activity.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.content.DialogInterface;

class AuditDismissListener implements DialogInterface.OnClickListener {
    final AuditTradeDetailActivity activity;

    AuditDismissListener(AuditTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
