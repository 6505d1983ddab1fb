/*
 * Dialog button handler for TopsalesActivityAbsPullToReView that closes the dialog and then runs
 * AppUtils.logout with that view's context.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;

import com.kakao.topsales.ui.AppUtils;

class ViewDismissListener implements DialogInterface.OnClickListener {
	
	final TopsalesActivityAbsPullToReView view;

	ViewDismissListener(TopsalesActivityAbsPullToReView view) {
		this.view = view;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.logout(view.context);
	}
}
