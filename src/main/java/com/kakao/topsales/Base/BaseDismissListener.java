/*
 * Dialog button handler that closes the dialog and then runs AppUtils.logout with the owning
 * activity's context, without starting any other screen.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;

import com.kakao.topsales.ui.AppUtils;

class BaseDismissListener implements DialogInterface.OnClickListener {
	
	BaseDismissListener(TopsalesBaseActivity activity) {
		this.activity = activity;
	}
	
	final TopsalesBaseActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.logout(activity.context);
	}
}
