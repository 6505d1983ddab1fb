/*
 * Cancel handler for a settings dialog: it dismisses the dialog and leaves the settings activity
 * unchanged, whichever button was pressed.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class SettingCancelDialogListener implements DialogInterface.OnClickListener {
    final ActivitySetting settingActivity;

    SettingCancelDialogListener(ActivitySetting setting) {
        this.settingActivity = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
