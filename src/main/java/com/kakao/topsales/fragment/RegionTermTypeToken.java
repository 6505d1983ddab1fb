/*
 * Gson type token for KResponseResult<RegionTermBuildingInfo>, keeping the nested generic type at
 * runtime; it is built with a SelectBuildingFragment reference.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.RegionTermBuildingInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RegionTermTypeToken extends TypeToken<KResponseResult<RegionTermBuildingInfo>> {

    private final SelectBuildingFragment fragment;

    RegionTermTypeToken(SelectBuildingFragment fragment) {
        this.fragment = fragment;
    }
}
