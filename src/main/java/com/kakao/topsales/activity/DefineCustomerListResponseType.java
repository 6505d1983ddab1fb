/*
 * Gson type token for KResponseResult<DefineCustomerList>, letting the customer details screen
 * parse a list response with its payload type preserved.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.DefineCustomerList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class DefineCustomerListResponseType extends TypeToken<KResponseResult<DefineCustomerList>> {
    final ActivityDefineCustomerDetails activity;

    DefineCustomerListResponseType(ActivityDefineCustomerDetails activity) {
        this.activity = activity;
    }
}
