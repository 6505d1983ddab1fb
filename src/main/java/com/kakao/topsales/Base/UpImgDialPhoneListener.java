/*
 * Dialog button handler for TopsalesUpImgActivity that runs AppUtils.logout before closing the
 * dialog, then opens the dialer with the number filled in through a tel: URI.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kakao.topsales.ui.AppUtils;

class UpImgDialPhoneListener implements DialogInterface.OnClickListener {
	
	final TopsalesUpImgActivity activity;
	final String phone;

	UpImgDialPhoneListener(TopsalesUpImgActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.logout(activity.context);
		dialog.dismiss();
		Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		activity.startActivity(intentCall);
	}
}
