/*
 * Gson type token for KResponseResult<CalculateBrokerage>, so a brokerage calculation response is
 * parsed with its payload type intact.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CalculateBrokerage;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CalculateBrokerageResponseType extends TypeToken<KResponseResult<CalculateBrokerage>> {
    final ActivityApplyDealDetails activity;

    CalculateBrokerageResponseType(ActivityApplyDealDetails activity) {
        this.activity = activity;
    }
}
