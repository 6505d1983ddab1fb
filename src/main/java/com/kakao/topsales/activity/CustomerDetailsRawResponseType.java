/*
 * Gson type token using the raw KResponseResult, so this token does not fix the payload type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerDetailsRawResponseType extends TypeToken<KResponseResult> {

    final ActivityCustomerDetails details;

    CustomerDetailsRawResponseType(ActivityCustomerDetails details) {
        super();
        this.details = details;
    }
}
