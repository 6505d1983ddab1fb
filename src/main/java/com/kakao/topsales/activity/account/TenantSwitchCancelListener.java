/*
 * Button handler for the tenant switch dialog that gets the activity and the builder when it is
 * created, and on click ends the dialog without starting a switch.
 */
package com.kakao.topsales.activity.account;

import android.content.DialogInterface;

import android.app.AlertDialog;

/**
 * Cancel button of the switch dialog: only closes the dialog.
 */
class TenantSwitchCancelListener implements DialogInterface.OnClickListener {
    final MulAccountActivity activity;
    final AlertDialog.Builder builder;

    TenantSwitchCancelListener(MulAccountActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
