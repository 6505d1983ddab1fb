/*
 * A Gson TypeToken for the raw KResponseResult type, with no type argument, for
 * ActivityCustomerDetails. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerDetailsResponseType2 extends TypeToken<KResponseResult> {
    final ActivityCustomerDetails activity;

    CustomerDetailsResponseType2(ActivityCustomerDetails activityCustomerDetails) {
        this.activity = activityCustomerDetails;
    }
}
