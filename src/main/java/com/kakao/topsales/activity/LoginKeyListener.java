/*
 * Stops the back key from closing a login dialog.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginKeyListener  implements DialogInterface.OnKeyListener{
    final ActivityLogin activity;
    LoginKeyListener(ActivityLogin activityLogin) {
        this.activity=activityLogin;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Only the first back press is consumed. Repeats and all other keys go to the dialog's
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            return true;
        }

        return false;
    }

}
