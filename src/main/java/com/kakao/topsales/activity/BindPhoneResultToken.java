/*
 * A second raw KResponseResult type token for the phone-binding activity, also without a payload
 * type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class BindPhoneResultToken extends TypeToken<KResponseResult> {
    final ActivityBindPhone bindPhoneActivity;

    BindPhoneResultToken(ActivityBindPhone phone) {
        this.bindPhoneActivity = phone;
    }
}
