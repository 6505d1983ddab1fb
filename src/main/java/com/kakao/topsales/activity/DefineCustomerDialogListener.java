/*
 * Dialog button handler that dismisses the dialog and then calls confirmCustomer with true on the
 * customer details activity.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class DefineCustomerDialogListener implements DialogInterface.OnClickListener {
    final ActivityDefineCustomerDetails activity;

    DefineCustomerDialogListener(ActivityDefineCustomerDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.confirmCustomer(true);
    }
}
