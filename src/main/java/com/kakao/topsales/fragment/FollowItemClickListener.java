/*
 * Item-click listener that passes the tapped position unchanged to openFollowActivity, which
 * subtracts one for the pull-to-refresh header.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final FollowCustomerListFragment owner;

	FollowItemClickListener(FollowCustomerListFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		owner.openFollowActivity(pos);
	}
}
