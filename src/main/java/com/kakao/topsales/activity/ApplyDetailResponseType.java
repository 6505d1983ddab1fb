/*
 * Subclassing TypeToken captures KResponseResult<ApplyDetail> as a full generic type, so Gson can
 * parse an apply-detail response despite type erasure.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ApplyDetail;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ApplyDetailResponseType extends TypeToken<KResponseResult<ApplyDetail>> {
    final ActivityApplyDetail activity;

    ApplyDetailResponseType(ActivityApplyDetail t) {
        this.activity = t;
    }
}
