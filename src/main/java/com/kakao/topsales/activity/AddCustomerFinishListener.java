/*
 * Dialog button handler that dismisses the dialog and then finishes the add-customer activity, so
 * pressing it leaves that screen.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class AddCustomerFinishListener implements DialogInterface.OnClickListener {
    final ActivityAddCustomer activity;

    AddCustomerFinishListener(ActivityAddCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
