/*
 * Reacts to the contact-type radio group on the add-customer screen. The checked button turns
 * orange and the other turns black_3. The chosen type, PHONE_TYPE or COME_TYPE, is written to the
 * activity's currentType. The shared chanceAdapter is then refilled with the chances checked for
 * that type, or emptied when that type's flag says nothing was chosen.
 */
package com.kakao.topsales.activity;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

import com.kakao.topsales.R;

class AddCustomerContactTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener{
	final ActivityAddCustomer activity;
	
	AddCustomerContactTypeListener(ActivityAddCustomer customer) {
		this.activity = customer;
	}
	
	@Override
	@SuppressLint({ "ResourceAsColor" })
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_phone falls to the else branch and counts as the visit type.
		if (checkedId == R.id.rb_phone) {
			this.activity.phoneRadio.setTextColor(this.activity.getResources().getColor(R.color.orange));
			this.activity.visitRadio.setTextColor(this.activity.getResources().getColor(R.color.black_3));

			this.activity.currentType = ActivityAddCustomer.PHONE_TYPE;

			// Each type has its own flag and its own checked list. Switching to a type with no
			// selection shows an empty list rather than the other type's items.
			if (this.activity.phoneChanceSelected) {
				activity.chanceAdapter.resetItems(activity.getCheckedChances(ActivityAddCustomer.PHONE_TYPE));
			} else {
				activity.chanceAdapter.clearItems();
			}
		} else {
			this.activity.visitRadio.setTextColor(this.activity.getResources().getColor(R.color.orange));
			this.activity.phoneRadio.setTextColor(this.activity.getResources().getColor(R.color.black_3));

			this.activity.currentType = ActivityAddCustomer.COME_TYPE;
			if (this.activity.comeChanceSelected)
				activity.chanceAdapter.resetItems(activity.getCheckedChances(ActivityAddCustomer.COME_TYPE));
			else
				activity.chanceAdapter.clearItems();
		}
	}

}
