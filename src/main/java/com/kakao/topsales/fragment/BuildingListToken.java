/*
 * Gson type token that keeps the generic type List<BuildingItem> at runtime so JSON can be parsed
 * into building items.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;

import java.util.List;

class BuildingListToken extends TypeToken<List<BuildingItem>> {

	private final SelectBuildingFragment owner;

	BuildingListToken(SelectBuildingFragment owner) {
		this.owner = owner;
	}
}
