/*
 * Item click listener tied to a CommissionListFragment whose click handler does nothing, so list
 * taps have no effect.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final CommissionListFragment owner;

	NoOpItemClickListener(CommissionListFragment owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
}
