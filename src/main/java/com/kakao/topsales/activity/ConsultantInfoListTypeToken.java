/*
 * Gson type token that keeps KResponseResult<List<ConsultantDetail>> at runtime, so consultant
 * info lists parse with their element type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ConsultantDetail;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ConsultantInfoListTypeToken
extends TypeToken<KResponseResult<List<ConsultantDetail>>> {
    final ActivityConsultantInfo info;

    ConsultantInfoListTypeToken(ActivityConsultantInfo activityConsultantInfo) {
        this.info = activityConsultantInfo;
    }
}
