/*
 * Dialog button handler for the login screen that only closes the dialog; the held activity
 * reference is not used.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    final ActivityLogin activity;

    LoginDialogDismissListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
