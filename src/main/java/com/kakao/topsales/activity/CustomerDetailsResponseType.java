/*
 * Also a raw KResponseResult token, so Gson gets no generic payload type from it.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerDetailsResponseType extends TypeToken<KResponseResult> {

    final ActivityCustomerDetails details;

    CustomerDetailsResponseType(ActivityCustomerDetails details) {
        super();
        this.details = details;
    }
}
