package com.kakao.topsales.activity;

import android.view.View;

class TradeManagementClick implements View.OnClickListener {
    final ActivityTradeManagement management;

    TradeManagementClick(ActivityTradeManagement management) {
        this.management = management;
    }

    @Override
    public void onClick(View v) {
        // Shows the add popup anchored at the clicked view.
        management.showPopup(v);
    }
}
