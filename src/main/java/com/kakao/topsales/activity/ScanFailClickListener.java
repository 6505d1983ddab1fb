/*
 * On click, asks again for the scan permissions through the scan screen's static helper, then
 * closes the scan-failure screen.
 */
package com.kakao.topsales.activity;

import android.view.View;

class ScanFailClickListener implements View.OnClickListener {
	final ActivityScanFail activity;

	ScanFailClickListener(ActivityScanFail t) {
		this.activity = t;
	}

	@Override
	public void onClick(View v) {
		ActivityCodeScanNew.requestScanPermissions(this.activity);
		this.activity.finish();
	}
}
