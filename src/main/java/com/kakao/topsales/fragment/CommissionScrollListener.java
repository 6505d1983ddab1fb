/*
 * On every scroll callback, reads FragmentCommission's list scroll offset and sets topLayout's
 * visibility from it.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the statistics header only while the list is scrolled away from its top.
 */
class CommissionScrollListener implements AbsListView.OnScrollListener {
    final FragmentCommission fragment;

    CommissionScrollListener(FragmentCommission fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An offset of 0 means the list is at its top, so the header becomes GONE and takes no
        // space. A negative offset also hides it, while an offset such as 1 makes it VISIBLE.
        if (fragment.getListScrollOffset() > 0) {
            fragment.topLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.topLayout.setVisibility(View.GONE);
        }
    }
}
