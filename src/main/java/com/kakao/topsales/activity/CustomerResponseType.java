/*
 * Gson type token for a raw KResponseResult without a payload type, held by the customer list
 * activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerResponseType extends TypeToken<KResponseResult> {
    final ActivityCustomer activity;

    CustomerResponseType(ActivityCustomer activity) {
        this.activity = activity;
    }
}
