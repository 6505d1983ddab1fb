/*
 * A Gson TypeToken keeping the generic type KResponseResult<String> at run time for
 * ActivityCustomerEdit. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerEditStringResponseType extends TypeToken<KResponseResult<String>> {
    final ActivityCustomerEdit activity;

    CustomerEditStringResponseType(ActivityCustomerEdit activityCustomerEdit) {
        this.activity = activityCustomerEdit;
    }
}
