/*
 * Gson type token for a KResponseResult whose payload is an Integer, created with a reference to
 * the add-deal activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AddDealIntegerToken extends TypeToken<KResponseResult<Integer>> {
    final ActivityAddDeal addDealActivity;

    AddDealIntegerToken(ActivityAddDeal deal) {
        this.addDealActivity = deal;
    }
}
