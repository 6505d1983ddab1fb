/*
 * Gson type token that carries KResponseResult<HistoryTradeBean> as a runtime type, so history
 * responses can be parsed with their generic argument.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.HistoryTradeBean;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ApplyDealHistoryTypeToken
extends TypeToken<KResponseResult<HistoryTradeBean>> {
    final ActivityApplyDealDetails details;

    ApplyDealHistoryTypeToken(ActivityApplyDealDetails activityApplyDealDetails) {
        this.details = activityApplyDealDetails;
    }
}
