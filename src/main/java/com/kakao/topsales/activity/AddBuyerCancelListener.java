/*
 * Handles a dialog's cancel button on the add-buyer screen by closing the dialog and ending the
 * screen with a null buyer.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.Serializable;

class AddBuyerCancelListener  implements DialogInterface.OnClickListener {
    final ActivityAddBuyer activity;
    AddBuyerCancelListener(ActivityAddBuyer activityAddBuyer) {
        this.activity=activityAddBuyer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent data = new Intent();
        // The cast picks the Serializable overload, so the "buyer" extra is present but null.
        data.putExtra("buyer", (Serializable) null);
        // -1 is Activity.RESULT_OK, so the caller gets an OK result with no buyer.
        activity.setResult(-1, data);
        activity.finish();
    }

}
