/*
 * Gson type token for responses whose payload is a String, kept generic at runtime by subclassing.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class BusinessApplyStringResponseType extends TypeToken<KResponseResult<String>> {

    final ActivityBusinessApplyDetails details;

    BusinessApplyStringResponseType(ActivityBusinessApplyDetails details) {
        super();
        this.details = details;
    }
}
