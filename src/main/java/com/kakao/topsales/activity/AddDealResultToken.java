/*
 * Gson type token describing a KResponseResult that carries a TradeRelatedDetailModel, so the
 * generic payload type survives erasure when parsing; it keeps the add-deal activity it was
 * created with.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AddDealResultToken extends TypeToken<KResponseResult<TradeRelatedDetailModel>> {
    final ActivityAddDeal addDealActivity;

    AddDealResultToken(ActivityAddDeal deal) {
        this.addDealActivity = deal;
    }
}
