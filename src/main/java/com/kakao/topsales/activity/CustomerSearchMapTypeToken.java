/*
 * Gson type token for parsing a JSON object into a HashMap<String, String> in the customer search
 * activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CustomerSearchMapTypeToken
extends TypeToken<HashMap<String, String>> {
    final ActivityCustomerSearch search;

    CustomerSearchMapTypeToken(ActivityCustomerSearch activityCustomerSearch) {
        this.search = activityCustomerSearch;
    }
}
