package com.kakao.topsales.activity;

import android.view.View;

class HomeDecisionRefreshClickListener implements View.OnClickListener {

    final ActivityHomeDecision decision;

    HomeDecisionRefreshClickListener(ActivityHomeDecision decision) {
        this.decision = decision;
    }

    @Override
    public void onClick(View v) {
        decision.slideLayout.toggle();
        // The adapter is notified after slideLayout.toggle(), so the list redraws afterwards.
        decision.buildingAdapter.notifyDataSetChanged();
    }
}
