/*
 * Gson type token for List<BuildingItem>, used by UnitBuildingTagListener to parse the cached
 * building list for a chosen period.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;

import java.util.List;

class UnitBuildingListToken extends TypeToken<List<BuildingItem>> {

    private final UnitBuildingTagListener owner;

    UnitBuildingListToken(UnitBuildingTagListener owner) {
        this.owner = owner;
    }
}
