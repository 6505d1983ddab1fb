/*
 * Gson type token that keeps KResponseResult<SellControlStatisticsInfo> at runtime, for parsing
 * the statistics screen's data.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.SellControlStatisticsInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SellControlStatisticsTypeToken
extends TypeToken<KResponseResult<SellControlStatisticsInfo>> {
    final ActivitySellControlStatistics statistics;

    SellControlStatisticsTypeToken(ActivitySellControlStatistics activitySellControlStatistics) {
        this.statistics = activitySellControlStatistics;
    }
}
