/*
 * Gson TypeToken for the raw KResponseResult type, with no payload type argument.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class KResponseResultType extends TypeToken<KResponseResult> {
    final AuditTradeDetailActivity activity;

    KResponseResultType(AuditTradeDetailActivity activity) {
        this.activity = activity;
    }
}
