/*
 * Gson type token for a response wrapping dealListResult of SaleItem, so the nested deal list
 * keeps its item type when parsed.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.SaleItem;
import com.kakao.topsales.vo.dealListResult;
import com.telnono.main.baseplatform.vo.KResponseResult;

class DealListTypeToken extends TypeToken<KResponseResult<dealListResult<SaleItem>>> {
    final ActivityDeal activity;
    DealListTypeToken(ActivityDeal activityDeal) {
        this.activity=activityDeal;
    }
}
