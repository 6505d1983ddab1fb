/*
 * Gson type token for a raw KResponseResult with no payload type, held by ActivitySendbackDeal.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SendbackDealBaseResponseType extends TypeToken<KResponseResult> {
    final ActivitySendbackDeal activity;

    SendbackDealBaseResponseType(ActivitySendbackDeal activity) {
        this.activity = activity;
    }
}
