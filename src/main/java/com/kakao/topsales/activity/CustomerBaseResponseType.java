/*
 * Gson type token for a raw KResponseResult with no payload type argument, held by the customer
 * list activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerBaseResponseType extends TypeToken<KResponseResult> {
    final ActivityCustomer activity;

    CustomerBaseResponseType(ActivityCustomer activity) {
        this.activity = activity;
    }
}
