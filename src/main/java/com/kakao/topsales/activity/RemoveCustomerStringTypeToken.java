/*
 * Gson type token for a response whose payload is a single string, built with the remove-customer
 * screen.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RemoveCustomerStringTypeToken extends TypeToken<KResponseResult<String>> {
    final ActivityRemoveCustomer activity;
    RemoveCustomerStringTypeToken(ActivityRemoveCustomer activityRemoveCustomer) {
        this.activity=activityRemoveCustomer;
    }
}
