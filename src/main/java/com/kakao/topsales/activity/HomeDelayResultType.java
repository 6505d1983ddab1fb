/*
 * Gson type token for a raw KResponseResult, created with a reference to ActivityHomeDelay.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class HomeDelayResultType extends TypeToken<KResponseResult> {
    final ActivityHomeDelay delay;

    HomeDelayResultType(ActivityHomeDelay ahd) {
        this.delay = ahd;
    }
}
