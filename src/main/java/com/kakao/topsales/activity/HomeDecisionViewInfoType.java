/*
 * Gson type token that keeps KResponseResult<MainViewInfo> at runtime for the home decision
 * screen's view info.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class HomeDecisionViewInfoType extends TypeToken<KResponseResult<MainViewInfo>> {

    final ActivityHomeDecision decision;

    HomeDecisionViewInfoType(ActivityHomeDecision decision) {
        super();
        this.decision = decision;
    }

}
