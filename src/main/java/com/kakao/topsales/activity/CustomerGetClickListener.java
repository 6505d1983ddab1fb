/*
 * Forwards a click to the activity's openRemoveCustomer with the mode "get". The remove button
 * reaches the same method with "remove".
 */
package com.kakao.topsales.activity;

import android.view.View;

class CustomerGetClickListener implements android.view.View.OnClickListener {
	final ActivityCustomer activity;

	CustomerGetClickListener(ActivityCustomer customer) {
		this.activity = customer;
	}

	@Override
	public void onClick(View v) {
		this.activity.openRemoveCustomer("get");
	}
}
