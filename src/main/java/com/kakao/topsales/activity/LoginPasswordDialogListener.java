/*
 * Closes the dialog and opens the change-password screen from login.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.telnono.main.baseplatform.util.ActivityNavigator;

class LoginPasswordDialogListener implements DialogInterface.OnClickListener {
    final ActivityLogin activity;
    LoginPasswordDialogListener(ActivityLogin activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, ActivityAmendPassword.class);
        // The "from" extra set to "login" tells the password screen which screen opened it.
        intent.putExtra("from", "login");
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
    }
}
