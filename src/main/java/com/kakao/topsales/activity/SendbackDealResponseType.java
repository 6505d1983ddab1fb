/*
 * Gson type token for KResponseResult<TradeRelatedDetailModel>, letting ActivitySendbackDeal parse
 * the trade detail response with its payload type intact.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SendbackDealResponseType extends TypeToken<KResponseResult<TradeRelatedDetailModel>> {
    final ActivitySendbackDeal activity;

    SendbackDealResponseType(ActivitySendbackDeal activity) {
        this.activity = activity;
    }
}
