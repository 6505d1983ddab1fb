/*
 * Gson type token for a KResponseResult carrying a single ChanceInfo; subclassing TypeToken keeps
 * the generic argument at runtime.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ChanceInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ChanceInfoType extends TypeToken<KResponseResult<ChanceInfo>> {
    final ActivityCustomerFollow customerFollow;

    ChanceInfoType(ActivityCustomerFollow acf) {
        this.customerFollow = acf;
    }
}
