/*
 * Gson type token that keeps KResponseResult<RoomInfoDetail> at runtime, for parsing room details
 * in sell control.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.RoomInfoDetail;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SellControlDetailTypeToken
extends TypeToken<KResponseResult<RoomInfoDetail>> {
    final ActivitySellControlDetail detail;

    SellControlDetailTypeToken(ActivitySellControlDetail activitySellControlDetail) {
        this.detail = activitySellControlDetail;
    }
}
