/*
 * A Gson type token that captures KResponseResult<TradeRelatedDetailModel>, so a send-back
 * purchase detail response parses into that model.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SendbackPurchaseDetailResponseType extends TypeToken<KResponseResult<TradeRelatedDetailModel>> {
    final ActivitySendbackPurchase activity;

    SendbackPurchaseDetailResponseType(ActivitySendbackPurchase t) {
        this.activity = t;
    }
}
