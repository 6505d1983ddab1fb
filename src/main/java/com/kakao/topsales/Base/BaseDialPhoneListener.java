/*
 * Dialog button handler that closes the dialog, runs AppUtils.logout with the activity's context,
 * then opens the dialer with the stored phone number already filled in.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kakao.topsales.ui.AppUtils;

class BaseDialPhoneListener implements DialogInterface.OnClickListener {
	
	final TopsalesBaseActivity activity;
	final String phone;

	BaseDialPhoneListener(TopsalesBaseActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.logout(activity.context);
		// ACTION_DIAL only fills in the dialer, and the user still places the call; the number is
		// appended to tel: as given, so a null phone becomes the text null.
		Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		activity.startActivity(intentCall);
	}
}
