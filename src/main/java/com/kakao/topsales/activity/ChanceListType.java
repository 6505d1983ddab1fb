/*
 * Gson type token for a KResponseResult carrying a List of ChanceItem, so the parser builds typed
 * elements rather than generic maps.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ChanceItem;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ChanceListType extends TypeToken<KResponseResult<List<ChanceItem>>> {
    final ActivityCustomerFollow customerFollow;

    ChanceListType(ActivityCustomerFollow acf) {
        this.customerFollow = acf;
    }
}
