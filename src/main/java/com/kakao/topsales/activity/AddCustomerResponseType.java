/*
 * Gson type token that captures KResponseResult<Customer>, so a response can be parsed with its
 * Customer payload type kept.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AddCustomerResponseType extends TypeToken<KResponseResult<Customer>> {
    final ActivityAddCustomer activity;

    AddCustomerResponseType(ActivityAddCustomer activity) {
        this.activity = activity;
    }
}
