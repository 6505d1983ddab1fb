/*
 * Gson type token for a bare RoomInfo, used by ActivityWebViewClient to parse the JSON carried in
 * my: links.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.RoomInfo;

class RoomInfoType extends TypeToken<RoomInfo> {
    final ActivityWebViewClient webViewClient;

    RoomInfoType(ActivityWebViewClient awvc) {
        this.webViewClient = awvc;
    }
}
