/*
 * Gson type token capturing a response that wraps TodayDeal, for parsing today's deal data.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TodayDeal;
import com.telnono.main.baseplatform.vo.KResponseResult;

class DealTodayTypeToken extends TypeToken<KResponseResult<TodayDeal>> {
	final ActivityDealToday activity;
	DealTodayTypeToken(ActivityDealToday activityDealToday) {
		this.activity=activityDealToday;
	}
}
