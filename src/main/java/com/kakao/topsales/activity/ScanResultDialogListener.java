/*
 * Dialog button handler on the scan-result screen that only dismisses the dialog, whichever button
 * was pressed.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

class ScanResultDialogListener implements DialogInterface.OnClickListener {
    final ActivityScanResult scanResultActivity;

    ScanResultDialogListener(ActivityScanResult result) {
        this.scanResultActivity = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
