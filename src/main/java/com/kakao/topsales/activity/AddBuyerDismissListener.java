/*
 * Closes the add-buyer dialog when its button is pressed and leaves the screen and its state
 * unchanged.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class AddBuyerDismissListener  implements DialogInterface.OnClickListener {
    final ActivityAddBuyer activity;
    AddBuyerDismissListener(ActivityAddBuyer activityAddBuyer) {
        this.activity=activityAddBuyer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
