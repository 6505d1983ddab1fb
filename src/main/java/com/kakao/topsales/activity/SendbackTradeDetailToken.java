/*
 * Gson type token for a KResponseResult carrying TradeRelatedDetailModel; the stored activity is
 * not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SendbackTradeDetailToken extends TypeToken<KResponseResult<TradeRelatedDetailModel>> {
    final ActivitySendbackTicket activity;
    SendbackTradeDetailToken(ActivitySendbackTicket activity){
        this.activity=activity;
    }

}
