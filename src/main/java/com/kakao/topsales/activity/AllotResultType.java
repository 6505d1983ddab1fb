/*
 * Gson type token for a raw KResponseResult with no payload type argument, tied to an
 * ActivityAllot.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AllotResultType extends TypeToken<KResponseResult> {
    final ActivityAllot allot;

    AllotResultType(ActivityAllot aa) {
        this.allot = aa;
    }
}
