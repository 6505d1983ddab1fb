/*
 * TypeToken subclass that keeps the generic type KResponseResult<RecommendCustomerDetail> so Gson
 * can build the typed result. It also keeps the ActivityRecommendDetail reference.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.RecommendCustomerDetail;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RecommendDetailTypeToken extends TypeToken<KResponseResult<RecommendCustomerDetail>> {
    final ActivityRecommendDetail detail;

    RecommendDetailTypeToken(ActivityRecommendDetail detail) {
        super();
        this.detail = detail;
    }
}
