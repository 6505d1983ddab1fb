/*
 * Confirm handler for the merge dialog: a click asks the activity to load its related detail, then
 * closes the dialog.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.content.DialogInterface;

class MergeConfirmListener implements DialogInterface.OnClickListener {
    final MergeTradeDetailActivity activity;
    MergeConfirmListener(MergeTradeDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadRelatedDetail();
        dialog.dismiss();
    }
}
