package com.kakao.topsales.activity.account;

import android.content.DialogInterface;

import com.kakao.utils.DialogBuilder;

/**
 * Cancel button of the switch dialog: only closes the dialog.
 */
class TenantSwitchCancelListener implements DialogInterface.OnClickListener {
    final MulAccountActivity activity;
    final DialogBuilder builder;

    TenantSwitchCancelListener(MulAccountActivity activity, DialogBuilder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
