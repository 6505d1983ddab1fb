/*
 * Click handler that starts the scan activity's scanner by calling start() on the object
 * getScanner() returns.
 */
package com.kakao.topsales.activity;

import android.view.View;

class ScanStartClickListener implements View.OnClickListener {
    final ActivityCodeScanNew codeScan;

    ScanStartClickListener(ActivityCodeScanNew acsn) {
        codeScan = acsn;
    }

    @Override
    public void onClick(View v) {
        codeScan.getScanner().start();
    }
}
