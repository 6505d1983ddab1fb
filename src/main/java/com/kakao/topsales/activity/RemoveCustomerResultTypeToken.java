/*
 * Gson type token for the raw response wrapper with no payload type, built with the
 * remove-customer screen.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class RemoveCustomerResultTypeToken extends TypeToken<KResponseResult> {
    final ActivityRemoveCustomer activity;
    RemoveCustomerResultTypeToken(ActivityRemoveCustomer activityRemoveCustomer) {
        this.activity=activityRemoveCustomer;
    }
}
