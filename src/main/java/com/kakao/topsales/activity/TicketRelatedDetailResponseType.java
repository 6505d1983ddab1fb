/*
 * A Gson TypeToken keeping the generic type KResponseResult<TradeRelatedDetailModel> at run time
 * for ActivityAddTicket. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class TicketRelatedDetailResponseType extends TypeToken<KResponseResult<TradeRelatedDetailModel>> {
    final ActivityAddTicket activity;

    TicketRelatedDetailResponseType(ActivityAddTicket activityAddTicket) {
        this.activity = activityAddTicket;
    }
}
