/*
 * Gson type token that keeps KResponseResult<ShareBuilding> at runtime, bound to the share web
 * view activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ShareBuilding;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ShareBuildingResponseType extends TypeToken<KResponseResult<ShareBuilding>> {

    final ActivityShareWebView shareView;

    ShareBuildingResponseType(ActivityShareWebView view) {
        super();
        this.shareView = view;
    }
}
