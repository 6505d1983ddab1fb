/*
 * Gson type token that keeps the nested type KResponseResult<WrapBuyroomInfo> at runtime; it is
 * built with a BuyroomListFragment reference.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.WrapBuyroomInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class BuyroomResponseToken extends TypeToken<KResponseResult<WrapBuyroomInfo>> {
    private final BuyroomListFragment fragment;

    BuyroomResponseToken(BuyroomListFragment fragment) {
        this.fragment = fragment;
    }
}
