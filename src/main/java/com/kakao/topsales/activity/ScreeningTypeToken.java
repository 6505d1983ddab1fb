/*
 * Gson type token capturing a response that wraps Screening, built with the customer screen.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Screening;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ScreeningTypeToken extends TypeToken<KResponseResult<Screening>> {
    final ActivityCustomer activity;

    ScreeningTypeToken(ActivityCustomer activityCustomer) {
        this.activity = activityCustomer;
    }
}
