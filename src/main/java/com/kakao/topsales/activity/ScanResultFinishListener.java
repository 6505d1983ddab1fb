/*
 * A dialog button handler that closes the dialog and then finishes the scan result screen, so the
 * user leaves without opening anything.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class ScanResultFinishListener implements DialogInterface.OnClickListener{
    final ActivityScanResult activity;

    ScanResultFinishListener(ActivityScanResult t) {
        this.activity = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
