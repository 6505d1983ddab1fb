/*
 * Dialog button handler for TopsalesActivityScanQrcode that closes the dialog and then runs
 * AppUtils.logout with that screen's context.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;

import com.kakao.topsales.ui.AppUtils;

class ScanQrcodeDismissListener implements DialogInterface.OnClickListener {
	final TopsalesActivityScanQrcode qrcode;

	ScanQrcodeDismissListener(TopsalesActivityScanQrcode qrcode) {
		this.qrcode = qrcode;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.logout(qrcode.context);
	}

}
