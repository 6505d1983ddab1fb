/*
 * Gson type token whose getType() describes a KResponseResult wrapping a ResponseList of
 * TradeItemBean, for parsing trade list replies.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.TradeItemBean;
import com.telnono.main.baseplatform.vo.KResponseResult;

class TradeItemListTypeToken extends
		TypeToken<KResponseResult<ResponseList<TradeItemBean>>> {
	final TradeListFragment owner;

	TradeItemListTypeToken(TradeListFragment owner) {
		super();
		this.owner = owner;
	}
}
