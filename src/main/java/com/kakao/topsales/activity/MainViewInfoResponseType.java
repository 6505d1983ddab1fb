/*
 * Gson type token for KResponseResult<MainViewInfo>, keeping the payload type so ActivityMy can
 * parse that response.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class MainViewInfoResponseType extends TypeToken<KResponseResult<MainViewInfo>> {
    final ActivityMy activity;

    MainViewInfoResponseType(ActivityMy activity) {
        this.activity = activity;
    }
}
