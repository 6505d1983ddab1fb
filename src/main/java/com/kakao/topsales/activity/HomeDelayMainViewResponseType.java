package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type token for a KResponseResult holding a MainViewInfo.
 */
class HomeDelayMainViewResponseType extends TypeToken<KResponseResult<MainViewInfo>> {
    final ActivityHomeDelay activity;

    HomeDelayMainViewResponseType(ActivityHomeDelay activityHomeDelay) {
        this.activity = activityHomeDelay;
    }
}
