/*
 * Gson type token for List<BuildingItem>, used by PartTagSelectListener to parse cached sub-region
 * JSON.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;

import java.util.List;

class PartBuildingListToken extends TypeToken<List<BuildingItem>> {

	private final PartTagSelectListener owner;

	PartBuildingListToken(PartTagSelectListener owner) {
		this.owner = owner;
	}
}
