/*
 * Gson type token for a response wrapping RegionTermBuildingInfo, so the sales control table can
 * parse that payload with its type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.RegionTermBuildingInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SellControlRegionTypeToken extends TypeToken<KResponseResult<RegionTermBuildingInfo>> {
	final ActivitySellControlTable activity;
	SellControlRegionTypeToken(ActivitySellControlTable activitySellControlTable) {
		this.activity=activitySellControlTable;
	}
}
