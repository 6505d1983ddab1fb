/*
 * Dialog button handler that only dismisses its dialog; the stored add-customer activity reference
 * plays no part in the click.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class AddCustomerDialogDismissListener implements DialogInterface.OnClickListener {
    final ActivityAddCustomer activity;

    AddCustomerDialogDismissListener(ActivityAddCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
