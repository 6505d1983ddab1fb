/*
 * Click handler that loads SummaryAdapter's label keys into the deal slide menu and then toggles
 * the slide layout.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.adapter.SummaryAdapter;

class DealTabClickListener
implements View.OnClickListener {
    final ActivityDeal deal;

    DealTabClickListener(ActivityDeal activityDeal) {
        this.deal = activityDeal;
    }

    @Override
    public void onClick(View view) {
        this.deal.slideAdapter.resetItems(SummaryAdapter.labelKeys);
        this.deal.slideLayout.toggle();
    }
}
