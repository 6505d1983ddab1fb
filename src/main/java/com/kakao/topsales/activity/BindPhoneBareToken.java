/*
 * Gson type token for a raw KResponseResult, with no payload type argument, bound to the
 * phone-binding activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class BindPhoneBareToken extends TypeToken<KResponseResult> {
    final ActivityBindPhone bindPhoneActivity;

    BindPhoneBareToken(ActivityBindPhone phone) {
        this.bindPhoneActivity = phone;
    }
}
