/*
 * Gson type token for a KResponseResult whose payload is a single Customer, created with the
 * customer-details activity it belongs to.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerDetailsToken extends TypeToken<KResponseResult<Customer>> {
    final ActivityCustomerDetails customerDetailsActivity;

    CustomerDetailsToken(ActivityCustomerDetails details) {
        this.customerDetailsActivity = details;
    }
}
