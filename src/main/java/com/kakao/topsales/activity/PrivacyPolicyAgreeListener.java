/*
 * Agree button handler for the privacy policy dialog that stores true under the PRIVACY_POLICY
 * preference key before dismissing the dialog.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

import com.telnono.main.baseplatform.util.PreferenceHelper;

class PrivacyPolicyAgreeListener implements DialogInterface.OnClickListener {
    final ActivityLogin activity;

    PrivacyPolicyAgreeListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.getInstance().putBoolean("PRIVACY_POLICY", true);
        dialog.dismiss();
    }
}
