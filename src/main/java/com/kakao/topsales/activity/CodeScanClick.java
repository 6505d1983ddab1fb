/*
 * Click handler that makes ActivityCodeScanNew show its camera error, whatever view was clicked.
 */
package com.kakao.topsales.activity;

import android.view.View;

class CodeScanClick implements View.OnClickListener {
    final ActivityCodeScanNew acsn;

    CodeScanClick(ActivityCodeScanNew acsn) {
        this.acsn = acsn;
    }

    @Override
    public void onClick(View v) {
        acsn.showCameraError();
    }
}
