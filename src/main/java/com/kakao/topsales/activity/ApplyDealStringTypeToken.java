/*
 * Gson type token for parsing a KResponseResult whose payload is a plain String, tied to the deal
 * details activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ApplyDealStringTypeToken
extends TypeToken<KResponseResult<String>> {
    final ActivityApplyDealDetails details;

    ApplyDealStringTypeToken(ActivityApplyDealDetails activityApplyDealDetails) {
        this.details = activityApplyDealDetails;
    }
}
