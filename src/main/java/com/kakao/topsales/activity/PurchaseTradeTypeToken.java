/*
 * Gson type token for ActivityAddPurchase whose getType() returns
 * KResponseResult<TradeRelatedDetailModel> with its type argument kept, for parsing a trade detail
 * response.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.telnono.main.baseplatform.vo.KResponseResult;

class PurchaseTradeTypeToken extends TypeToken<KResponseResult<TradeRelatedDetailModel>> {
	
	final ActivityAddPurchase purchase;

	PurchaseTradeTypeToken(ActivityAddPurchase purchase) {
		this.purchase = purchase;
	}
	
}
