/*
 * Holds the raw KResponseResult type for Gson deserialization via a TypeToken subclass and keeps
 * the ActivityRefuseReason reference.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RefuseReasonTypeToken extends TypeToken<KResponseResult> {
    final ActivityRefuseReason reason;

    RefuseReasonTypeToken(ActivityRefuseReason reason) {
        super();
        this.reason = reason;
    }
}
