/*
 * Gson type token that keeps the full generic type of a response wrapping CustomerExist, so it
 * parses despite erasure.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CustomerExist;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AddCustomerExistTypeToken extends TypeToken<KResponseResult<CustomerExist>> {
    final ActivityAddCustomer activity;
    AddCustomerExistTypeToken(ActivityAddCustomer activityAddCustomer) {
        this.activity=activityAddCustomer;
    }
}
