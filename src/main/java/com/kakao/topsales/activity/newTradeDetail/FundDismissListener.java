/*
 * Dialog button handler for the fund screen whose click only closes the dialog and leaves the
 * activity untouched.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.content.DialogInterface;

class FundDismissListener implements DialogInterface.OnClickListener  {
    final FundDetailActivity activity;
    FundDismissListener(FundDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
