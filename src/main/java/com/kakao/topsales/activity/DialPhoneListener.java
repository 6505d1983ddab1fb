/*
 * Dialog button handler bound to one phone number. It dismisses the dialog and opens the system
 * dialer prefilled with that number through ACTION_DIAL, which needs no call permission and leaves
 * placing the call to the user.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {
    final ActivityLogin activity;
    final String phone;

    DialPhoneListener(ActivityLogin activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
