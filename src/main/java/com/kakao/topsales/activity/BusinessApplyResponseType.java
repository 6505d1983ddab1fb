/*
 * Gson type token keeping KResponseResult<BusinessApply> available at runtime for deserializing
 * business apply details.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.BusinessApply;
import com.telnono.main.baseplatform.vo.KResponseResult;

class BusinessApplyResponseType extends TypeToken<KResponseResult<BusinessApply>> {

    final ActivityBusinessApplyDetails details;

    BusinessApplyResponseType(ActivityBusinessApplyDetails details) {
        super();
        this.details = details;
    }
}
