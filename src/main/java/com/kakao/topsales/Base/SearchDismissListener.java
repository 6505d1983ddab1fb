/*
 * Dialog button handler for TopsalesAActivitySearch that closes the dialog and then runs
 * AppUtils.logout with that screen's context.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;

import com.kakao.topsales.ui.AppUtils;

class SearchDismissListener implements DialogInterface.OnClickListener {
	
	final TopsalesAActivitySearch search;

	SearchDismissListener(TopsalesAActivitySearch search) {
		this.search = search;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.logout(search.context);
	}
}
