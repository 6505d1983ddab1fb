/*
 * Records acceptance of the privacy policy in preferences, then closes the dialog.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

import com.telnono.main.baseplatform.util.PreferenceHelper;

class PrivacyPolicyConfirmListener implements DialogInterface.OnClickListener {
    final ActivityLogin activity;
    PrivacyPolicyConfirmListener(ActivityLogin activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The acceptance is stored as true under the "PRIVACY_POLICY" key. Anything reading it
        // back must use that exact key.
        PreferenceHelper.getInstance().putBoolean("PRIVACY_POLICY", true);
        dialog.dismiss();
    }
}
