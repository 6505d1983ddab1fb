/*
 * Gson type token that keeps KResponseResult<MainViewInfo> at runtime, for parsing the manager
 * home screen data.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class HomeManagerViewInfoTypeToken
extends TypeToken<KResponseResult<MainViewInfo>> {
    final ActivityHomeManager manager;

    HomeManagerViewInfoTypeToken(ActivityHomeManager activityHomeManager) {
        this.manager = activityHomeManager;
    }
}
