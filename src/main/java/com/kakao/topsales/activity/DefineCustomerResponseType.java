/*
 * Gson type token for KResponseResult<DefineCustomer>, letting the customer details screen parse a
 * single customer response with its payload type preserved.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.DefineCustomer;
import com.telnono.main.baseplatform.vo.KResponseResult;

class DefineCustomerResponseType extends TypeToken<KResponseResult<DefineCustomer>> {
    final ActivityDefineCustomerDetails activity;

    DefineCustomerResponseType(ActivityDefineCustomerDetails activity) {
        this.activity = activity;
    }
}
