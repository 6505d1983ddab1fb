/*
 * Posted to the UI thread by CodeScanRunnable to dismiss the scan activity's progress dialog once
 * decoding ends.
 */
package com.kakao.topsales.activity;

class DismissDialogRunnable implements Runnable {
    final CodeScanRunnable scanRunnable;

    DismissDialogRunnable(CodeScanRunnable csr) {
        this.scanRunnable = csr;
    }

    @Override
    public void run() {
        scanRunnable.codeScan.progressDialog.dismiss();
    }
}
