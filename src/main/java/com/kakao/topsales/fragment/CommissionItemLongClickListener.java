/*
 * Long-click listener for the commission list that returns true for every long press, so the list
 * treats each press as consumed.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

class CommissionItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final Fragment owner;

	CommissionItemLongClickListener(Fragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// consume the long click
		return true;
	}
}
