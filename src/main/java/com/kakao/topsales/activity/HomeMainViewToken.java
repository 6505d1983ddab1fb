/*
 * Gson type token for a KResponseResult carrying MainViewInfo; the stored activity is not read
 * here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class HomeMainViewToken extends TypeToken<KResponseResult<MainViewInfo>> {

    final ActivityHomeConsultant activity;
    HomeMainViewToken(ActivityHomeConsultant activity){
        this.activity=activity;
    }

}
