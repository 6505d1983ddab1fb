/*
 * Gson TypeToken that keeps the full KResponseResult<TradeRelatedDetailModel> type, so the
 * related-detail response parses into a typed model; the constructor also stores the activity.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class TradeRelatedDetailResultType extends TypeToken<KResponseResult<TradeRelatedDetailModel>> {
    final BaseTradeDetailActivity activity;
    TradeRelatedDetailResultType(BaseTradeDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
