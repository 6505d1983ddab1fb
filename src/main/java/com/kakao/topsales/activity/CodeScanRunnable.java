/*
 * Decodes the QR image at qrImagePath and retries while nothing is found. It then dismisses the
 * progress dialog on the UI thread and reports through scanHandler: message 100 carries the
 * decoded text and message 0 carries a failure string.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.util.Log;

import com.google.zxing.Result;

class CodeScanRunnable implements Runnable {
    final ActivityCodeScanNew codeScan;

    CodeScanRunnable(ActivityCodeScanNew acsn) {
        this.codeScan = acsn;
    }

    @Override
    public void run() {
        Result result = codeScan.decodeQrFile(codeScan.qrImagePath);
        // 尝试识别两次
        for (int i = 1; result == null && i < 3; i++) {
            result = codeScan.decodeQrFile(codeScan.qrImagePath);
            Log.e("second test", "retry:" + i);
        }
        codeScan.runOnUiThread(new DismissDialogRunnable(this));

        if (result != null) {
            Message m = codeScan.scanHandler.obtainMessage();
            m.what = 100;
            m.obj = result.getText();
            codeScan.scanHandler.sendMessage(m);
        } else {
            Message m = codeScan.scanHandler.obtainMessage();
            m.what = 0;
            m.obj = "Scan failed!";
            codeScan.scanHandler.sendMessage(m);
        }
    }
}
