/*
 * A Gson type token that captures KResponseResult<String> for parsing apply-detail responses whose
 * payload is a plain string.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ApplyDetailStringResponseType extends TypeToken<KResponseResult<String>> {
    final ActivityApplyDetail activity;

    ApplyDetailStringResponseType(ActivityApplyDetail t) {
        this.activity = t;
    }
}
