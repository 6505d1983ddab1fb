/*
 * Gson type token for KResponseResult<DefineCustomerList>, keeping the payload type for
 * ActivityRequestRecommend's list response.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.DefineCustomerList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RecommendListResponseType extends TypeToken<KResponseResult<DefineCustomerList>> {
    final ActivityRequestRecommend activity;

    RecommendListResponseType(ActivityRequestRecommend activity) {
        this.activity = activity;
    }
}
