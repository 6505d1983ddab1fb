/*
 * Gson type token for a raw KResponseResult, so the response is parsed without a typed payload; it
 * is held by the customer details screen.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class DefineCustomerDetailsResponseType extends TypeToken<KResponseResult> {
    final ActivityDefineCustomerDetails activity;

    DefineCustomerDetailsResponseType(ActivityDefineCustomerDetails activity) {
        this.activity = activity;
    }
}
