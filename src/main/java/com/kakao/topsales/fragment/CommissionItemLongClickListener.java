package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Returning true marks every long press as handled, so a long press does nothing else.
 */
class CommissionItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final CommissionListFragment owner;

	CommissionItemLongClickListener(CommissionListFragment fragment) {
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
