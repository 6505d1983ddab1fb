/*
 * Confirm handler for the logout dialog on the settings screen: it dismisses the dialog first,
 * then calls AppUtils.logout with the settings activity.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

import com.kakao.topsales.ui.AppUtils;

class SettingLogoutDialogListener implements DialogInterface.OnClickListener {
    final ActivitySetting settingActivity;

    SettingLogoutDialogListener(ActivitySetting setting) {
        this.settingActivity = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.logout(this.settingActivity);
    }
}
