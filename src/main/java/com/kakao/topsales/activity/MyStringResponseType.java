/*
 * Gson type token for KResponseResult<String>, so ActivityMy can parse a response whose payload is
 * a single string.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class MyStringResponseType extends TypeToken<KResponseResult<String>> {
    final ActivityMy activity;

    MyStringResponseType(ActivityMy activity) {
        this.activity = activity;
    }
}
