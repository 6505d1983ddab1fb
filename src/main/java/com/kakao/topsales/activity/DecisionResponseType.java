/*
 * A Gson type token that captures KResponseResult<String> for parsing the decision screen's
 * responses.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class DecisionResponseType extends TypeToken<KResponseResult<String>> {
    final ActivityMyDecision activity;

    DecisionResponseType(ActivityMyDecision t) {
        this.activity = t;
    }
}
