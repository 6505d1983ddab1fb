/*
 * A dismiss callback for the customer screen's popup window. Its body is empty, so dismissing the
 * popup has no further effect.
 */
package com.kakao.topsales.activity;

import android.widget.PopupWindow;

class CustomerDismissListener implements android.widget.PopupWindow.OnDismissListener {
	final ActivityCustomer activity;

	CustomerDismissListener(ActivityCustomer customer) {
		this.activity = customer;
	}

	@Override
	public void onDismiss() {
	}
}
