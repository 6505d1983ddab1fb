/*
 * Dialog button handler for TopsalesAActivitySearch that closes the dialog, runs AppUtils.logout,
 * then starts an ACTION_DIAL intent so the dialer opens with the phone number filled in.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kakao.topsales.ui.AppUtils;

class SearchDialPhoneListener implements DialogInterface.OnClickListener {
	
	final TopsalesAActivitySearch search;
	final String phone;

	SearchDialPhoneListener(TopsalesAActivitySearch search, String phone) {
		this.search = search;
		this.phone = phone;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.logout(search.context);
		Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		search.startActivity(intentCall);
	}
}
