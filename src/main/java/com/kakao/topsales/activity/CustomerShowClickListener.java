package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.adapter.BuildingAdapter3;

class CustomerShowClickListener implements android.view.View.OnClickListener {
	final ActivityCustomer activity;

	CustomerShowClickListener(ActivityCustomer customer) {
		this.activity = customer;
	}

	@Override
	public void onClick(View v) {
		// Closing the filter resets the list to the default BuildingAdapter3.labelKeys before the
		// slide panel flips.
		this.activity.screenLayout.setVisibility(View.GONE);

		this.activity.updateScreenFilterStyle();

		this.activity.customerAdapter.resetItems(BuildingAdapter3.labelKeys);
		this.activity.slideLayout.close();
	}
}
