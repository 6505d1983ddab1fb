/*
 * On every scroll callback, shows the owning CommissionListFragment's top layout while its scroll
 * offset is above zero and hides it otherwise; scroll state changes are ignored.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final CommissionListFragment owner;

	ListScrollListener(CommissionListFragment owner) {
		this.owner = owner;
	}

	public void onScrollStateChanged(AbsListView view, int arg1) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (owner.getScrollOffset() > 0) {
			owner.topLayout.setVisibility(View.VISIBLE);
		} else {
			owner.topLayout.setVisibility(View.GONE);
		}
	}
}
