/*
 * Gson type token for a raw KResponseResult with no payload type; the stored activity is not read
 * here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SendbackRawToken extends TypeToken<KResponseResult> {
    final ActivitySendbackTicket activity;
    SendbackRawToken(ActivitySendbackTicket activity){
        this.activity=activity;
    }

}
