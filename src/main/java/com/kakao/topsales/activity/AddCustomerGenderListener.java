/*
 * Records the salutation chosen on the add-customer screen. The checked tab decides which of two
 * fixed strings goes into the activity's gender field, and the tab colors swap so the checked tab
 * is white and the other is btn_blue.
 */
package com.kakao.topsales.activity;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

import com.kakao.topsales.R;

class AddCustomerGenderListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final ActivityAddCustomer activity;

	AddCustomerGenderListener(ActivityAddCustomer customer) {
		this.activity = customer;
	}

	@Override
	@SuppressLint({ "ResourceAsColor" })
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every id other than tab_man selects the second string, including -1 when the group is
		// cleared.
		if (checkedId == R.id.tab_man) {
			this.activity.gender = "先生";
			this.activity.manRadio.setTextColor(this.activity.getResources().getColor(R.color.white));
			this.activity.womanRadio.setTextColor(this.activity.getResources().getColor(R.color.btn_blue));
		} else {
			this.activity.gender = "女士";
			this.activity.womanRadio.setTextColor(this.activity.getResources().getColor(R.color.white));
			this.activity.manRadio.setTextColor(this.activity.getResources().getColor(R.color.btn_blue));
		}
	}
}
