/*
 * Gson type token for a response wrapping SellControlTableInfo, keeping the payload type so the
 * table data parses into that class.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.SellControlTableInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SellControlTableTypeToken  extends TypeToken<KResponseResult<SellControlTableInfo>> {
	final ActivitySellControlTable activity;
	SellControlTableTypeToken(ActivitySellControlTable activitySellControlTable) {
		this.activity=activitySellControlTable;
	}
	}
