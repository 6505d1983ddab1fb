/*
 * Gson type token for a raw KResponseResult with no type argument, so any payload is parsed
 * without a declared type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RejectReasonRawTypeToken
extends TypeToken<KResponseResult> {
    final ActivityRejectReason reason;

    RejectReasonRawTypeToken(ActivityRejectReason activityRejectReason) {
        this.reason = activityRejectReason;
    }
}
