/*
 * Closes the login dialog, navigates according to the user's role flag, then finishes the login
 * screen.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.AppUtils;

class LoginExitDialogListener implements DialogInterface.OnClickListener {
    final ActivityLogin activity;
    LoginExitDialogListener(ActivityLogin activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This needs a user already held in the session cache. The role flag picks the
        // destination.
        AppUtils.navigateByRole(activity, SessionCache.getInstance().getUser().getF_RoleModuleFlag());
        activity.finish();
    }
}
