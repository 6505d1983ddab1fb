/*
 * Handles a deal type pick from the slide menu. It closes the menu, stores the chosen key as the
 * activity's dealType, sets the head bar title to that key's label, and reloads deals. It then
 * adds or removes the list header to fit the role and type.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.adapter.SummaryAdapter;

class DealTypeItemClickListener
implements AdapterView.OnItemClickListener {
    final ActivityDeal deal;

    DealTypeItemClickListener(ActivityDeal activityDeal) {
        this.deal = activityDeal;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        this.deal.slideLayout.toggle();
        ActivityDeal activityDeal = this.deal;
        // The adapter item is cast to String, so the slide adapter must hold type keys here, as
        // DealTabClickListener loads them.
        activityDeal.dealType = (String)activityDeal.slideAdapter.getItem(n);
        this.deal.headBar.setTitleTvString(SummaryAdapter.labelMap.get(this.deal.dealType));
        this.deal.loadDeals(false);
        // The header shows only when roleFlag is 3 and the type is "business". Every other
        // combination removes it if present.
        if (this.deal.roleFlag == 3 && this.deal.dealType.equals("business")) {
            // The header count is checked first, so a repeated pick of "business" does not add the
            // header twice.
            if (this.deal.listView6.getHeaderViewsCount() < 1) {
                this.deal.listView6.addHeaderView(this.deal.headerView);
                return;
            }
        } else if (this.deal.listView6.getHeaderViewsCount() > 0) {
            this.deal.listView6.removeHeaderView(this.deal.headerView);
        }
    }
}
