/*
 * A Gson type token for a raw KResponseResult, used when parsing the send-back purchase submit
 * response.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SendbackPurchaseResponseType extends TypeToken<KResponseResult>
{
    final ActivitySendbackPurchase activity;

    SendbackPurchaseResponseType(ActivitySendbackPurchase t) {
        this.activity = t;
    }
}
