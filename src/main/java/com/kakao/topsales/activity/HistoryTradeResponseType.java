/*
 * Gson type token for KResponseResult<HistoryTradeBean>, keeping the payload type so trade history
 * parses correctly on ActivityApplyDetail.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.HistoryTradeBean;
import com.telnono.main.baseplatform.vo.KResponseResult;

class HistoryTradeResponseType extends TypeToken<KResponseResult<HistoryTradeBean>> {
    final ActivityApplyDetail activity;

    HistoryTradeResponseType(ActivityApplyDetail activity) {
        this.activity = activity;
    }
}
