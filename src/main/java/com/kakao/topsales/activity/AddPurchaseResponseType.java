/*
 * Subclassing TypeToken keeps the generic argument at runtime so Gson can deserialize into
 * KResponseResult<Integer>.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AddPurchaseResponseType extends TypeToken<KResponseResult<Integer>> {

    final ActivityAddPurchase purchase;

    AddPurchaseResponseType(ActivityAddPurchase purchase) {
        super();
        this.purchase = purchase;
    }
}
