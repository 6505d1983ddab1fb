/*
 * Dialog button handler that closes the dialog first and then asks the add-customer activity to
 * run submitCustomer with false.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class AddCustomerCancelListener implements DialogInterface.OnClickListener {
    final ActivityAddCustomer activity;

    AddCustomerCancelListener(ActivityAddCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitCustomer(false);
    }
}
