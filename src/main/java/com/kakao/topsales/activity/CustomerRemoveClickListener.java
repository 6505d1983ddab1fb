/*
 * Forwards a click to openRemoveCustomer with the mode "remove". The same method also serves the
 * "get" button.
 */
package com.kakao.topsales.activity;

import android.view.View;

class CustomerRemoveClickListener implements android.view.View.OnClickListener {
	final ActivityCustomer activity;

	CustomerRemoveClickListener(ActivityCustomer customer) {
		this.activity = customer;
	}

	@Override
	public void onClick(View v) {
		this.activity.openRemoveCustomer("remove");
	}
}
