/*
 * Gives Gson the raw KResponseResult type through a TypeToken subclass and keeps a reference to
 * ActivityCloseDefineWarm.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CloseDefineWarmTypeToken extends TypeToken<KResponseResult> {
    final ActivityCloseDefineWarm warm;

    CloseDefineWarmTypeToken(ActivityCloseDefineWarm warm) {
        super();
        this.warm = warm;
    }
}
