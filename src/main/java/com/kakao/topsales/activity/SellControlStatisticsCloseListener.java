/*
 * Click handler that finishes the sell control statistics activity, closing that screen.
 */
package com.kakao.topsales.activity;

import android.view.View;

class SellControlStatisticsCloseListener
implements View.OnClickListener {
    final ActivitySellControlStatistics statistics;

    SellControlStatisticsCloseListener(ActivitySellControlStatistics activitySellControlStatistics) {
        this.statistics = activitySellControlStatistics;
    }

    @Override
    public void onClick(View view) {
        this.statistics.finish();
    }
}
