/*
 * Dialog button handler for TopsalesActivityAbsPullToReView that closes the dialog, runs
 * AppUtils.logout, then starts an ACTION_DIAL intent so the dialer opens with the number filled
 * in.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kakao.topsales.ui.AppUtils;

//打电话监听事件
class ViewDialPhoneListener implements DialogInterface.OnClickListener {
	
	final TopsalesActivityAbsPullToReView view;
	final String phone;

	ViewDialPhoneListener(TopsalesActivityAbsPullToReView view, String phone) {
		this.view = view;
		this.phone = phone;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.logout(view.context);
		Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		view.startActivity(intentCall);
	}
}
