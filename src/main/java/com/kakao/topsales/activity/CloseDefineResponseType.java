/*
 * A Gson TypeToken for the raw KResponseResult type, with no type argument. The held
 * ActivityCloseDefine is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CloseDefineResponseType extends TypeToken<KResponseResult> {
    final ActivityCloseDefine activity;

    CloseDefineResponseType(ActivityCloseDefine activityCloseDefine) {
        this.activity = activityCloseDefine;
    }
}
