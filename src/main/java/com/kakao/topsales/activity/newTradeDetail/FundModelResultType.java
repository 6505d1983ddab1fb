/*
 * Gson TypeToken subclass that keeps the full KResponseResult<FundModel> type, so a fund response
 * parses with its typed payload.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.tradeInfo.FundModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class FundModelResultType extends TypeToken<KResponseResult<FundModel>> {
    final FundDetailActivity activity;

    FundModelResultType(FundDetailActivity activity) {
        this.activity = activity;
    }
}
