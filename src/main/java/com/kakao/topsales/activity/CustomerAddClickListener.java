/*
 * Handles the add entry in the customer screen's popup. It reports a role-based analytics event,
 * opens the add-customer screen, then dismisses the popup.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;

class CustomerAddClickListener implements android.view.View.OnClickListener {
	final ActivityCustomer activity;

	CustomerAddClickListener(ActivityCustomer customer) {
		this.activity = customer;
	}

	@Override
	public void onClick(View v) {
		UmengEventReporter.reportEventByRole(this.activity.context, Event.B_KH_TJ);

		Intent intent = new Intent();
		intent.setClass(this.activity, ActivityAddCustomer.class);
		this.activity.startActivity(intent);
		// The popup is dismissed after the new screen starts, so it is already closed when the
		// user returns.
		this.activity.popupWindow.dismiss();
	}
}
