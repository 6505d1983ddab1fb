/*
 * A dialog button handler on the scan result screen. It closes the dialog, opens customer details
 * for the scanned customer with the navigator's animation, and finishes the result screen.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.telnono.main.baseplatform.util.ActivityNavigator;

class ScanResultDetailClickListener implements DialogInterface.OnClickListener{
    final ActivityScanResult activity;

    ScanResultDetailClickListener(ActivityScanResult t) {
        this.activity = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, ActivityCustomerDetails.class);
        // customerInfo must be set before this button is pressed; its kid is passed under the
        // extra key customerKid.
        intent.putExtra("customerKid", activity.customerInfo.getKid());
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
        activity.finish();
    }
}
