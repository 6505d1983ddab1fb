/*
 * Toggles the sort order of the follow-customer list on the visible page between desc and asc, and
 * swaps the head bar's sort icon to match. Page 0 uses visitSortOrder and page 1 uses
 * phoneSortOrder, so each page keeps its own order; other page indexes are ignored.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.R;
import com.kakao.topsales.fragment.FollowCustomerListFragment;

class SortOrderClickListener implements View.OnClickListener {
    final ActivityWaitFollowHome home;

    SortOrderClickListener(ActivityWaitFollowHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (home.viewPager.getCurrentItem() == 1) {
            // Any value other than "desc" flips to desc with the down icon, so the icon always
            // shows the order just applied.
            if (home.phoneSortOrder.equals("desc")) {
                home.headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_up);
                home.phoneSortOrder = "asc";
            } else {
                home.headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_down);
                home.phoneSortOrder = "desc";
            }
            ((FollowCustomerListFragment) home.fragments.get(1)).loadFollowList(home.phoneSortOrder, true, true);
        } else if (home.viewPager.getCurrentItem() == 0) {
            if (home.visitSortOrder.equals("desc")) {
                home.headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_up);
                home.visitSortOrder = "asc";
            } else {
                home.headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_down);
                home.visitSortOrder = "desc";
            }
            ((FollowCustomerListFragment) home.fragments.get(0)).loadFollowList(home.visitSortOrder, true, true);
        }
    }
}
