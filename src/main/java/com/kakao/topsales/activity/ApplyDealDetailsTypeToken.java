/*
 * Gson type token that keeps the full generic type KResponseResult<ApplyDetail> at runtime, so
 * responses can be parsed into that type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ApplyDetail;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ApplyDealDetailsTypeToken
extends TypeToken<KResponseResult<ApplyDetail>> {
    final ActivityApplyDealDetails details;

    ApplyDealDetailsTypeToken(ActivityApplyDealDetails activityApplyDealDetails) {
        this.details = activityApplyDealDetails;
    }
}
