/*
 * Click handler that calls ActivityTradeManagement.showSearch; the clicked view itself is not
 * used.
 */
package com.kakao.topsales.activity;

import android.view.View;

class TradeManagementRetryClick implements View.OnClickListener {
    final ActivityTradeManagement management;

    TradeManagementRetryClick(ActivityTradeManagement management) {
        this.management = management;
    }

    @Override
    public void onClick(View v) {
        management.showSearch();
    }
}
