/*
 * Handles messages for ActivityCodeScanNew on the looper of the thread that created it, branching
 * on msg.what. For 100 it closes the scanner and passes on the String in msg.obj; for 0 it shows
 * the scan-failure dialog.
 */
package com.kakao.topsales.activity;

import android.os.Handler;
import android.os.Message;

import com.kakao.topsales.R;
import com.kakao.topsales.ui.DialogHelper;

class CodeScanHandler extends Handler {
    final ActivityCodeScanNew acsn;

    CodeScanHandler(ActivityCodeScanNew acsn) {
        super();
        this.acsn = acsn;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            // finish() only schedules closing, so handleScanResult still runs afterwards on the
            // same activity.
            acsn.finish();
            String result = (String) msg.obj;
            acsn.handleScanResult(result);
            break;
        case 0:
            DialogHelper.showMessageDialog(acsn.context, acsn.context.getResources().getString(R.string.scan_fail_msg));
            break;
        default:
            break;
        }
    }
}
