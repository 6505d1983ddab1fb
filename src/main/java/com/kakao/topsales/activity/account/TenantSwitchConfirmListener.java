package com.kakao.topsales.activity.account;

import android.content.DialogInterface;

import com.kakao.topsales.vo.TenantItem;
import android.app.AlertDialog;

/**
 * Confirm button of the switch dialog: closes the dialog and switches to the chosen tenant.
 */
class TenantSwitchConfirmListener implements DialogInterface.OnClickListener {
    final MulAccountActivity activity;
    final AlertDialog.Builder builder;
    final TenantItem item;

    TenantSwitchConfirmListener(MulAccountActivity activity, AlertDialog.Builder builder, TenantItem item) {
        this.activity = activity;
        this.builder = builder;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.switchTenant(String.valueOf(item.getId()));
    }
}
