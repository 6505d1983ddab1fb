/*
 * Gson type token for a raw, untyped KResponseResult, carrying a reference to its
 * ActivityAmendPassword.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AmendPasswordStatusType extends TypeToken<KResponseResult> {
    final ActivityAmendPassword password;

    AmendPasswordStatusType(ActivityAmendPassword aap) {
        this.password = aap;
    }
}
