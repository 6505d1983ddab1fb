/*
 * Gson type token for a KResponseResult whose payload is a String, tied to the reject reason
 * activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RejectReasonResponseTypeToken
extends TypeToken<KResponseResult<String>> {
    final ActivityRejectReason reason;

    RejectReasonResponseTypeToken(ActivityRejectReason activityRejectReason) {
        this.reason = activityRejectReason;
    }
}
