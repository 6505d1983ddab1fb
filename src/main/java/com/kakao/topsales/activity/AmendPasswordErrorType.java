/*
 * Gson type token for a raw KResponseResult, holding a reference to the ActivityAmendPassword it
 * was made for.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AmendPasswordErrorType extends TypeToken<KResponseResult> {
    final ActivityAmendPassword password;

    AmendPasswordErrorType(ActivityAmendPassword aap) {
        this.password = aap;
    }
}
