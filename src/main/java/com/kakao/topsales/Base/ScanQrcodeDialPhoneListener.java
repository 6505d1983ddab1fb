/*
 * Dialog button handler for TopsalesActivityScanQrcode that runs AppUtils.logout first, then
 * closes the dialog, then opens the dialer with the given number filled in.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kakao.topsales.ui.AppUtils;

class ScanQrcodeDialPhoneListener implements DialogInterface.OnClickListener {
	
	final TopsalesActivityScanQrcode qrcode;
	final String phone;

	ScanQrcodeDialPhoneListener(TopsalesActivityScanQrcode qrcode, String phone) {
		this.qrcode = qrcode;
		this.phone = phone;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.logout(qrcode.context);
		dialog.dismiss();
		// The number is appended to tel: as given, and ACTION_DIAL only shows it in the dialer.
		Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		qrcode.startActivity(intentCall);
	}
}
