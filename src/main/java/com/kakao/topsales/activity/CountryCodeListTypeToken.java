/*
 * Lets Gson deserialize a KResponseResult holding a List<CountryCode>. The TypeToken subclass
 * keeps that generic type, which erasure would drop, and stores the customer-edit activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CountryCode;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class CountryCodeListTypeToken extends TypeToken<KResponseResult<List<CountryCode>>> {
    final ActivityCustomerEdit edit;

    CountryCodeListTypeToken(ActivityCustomerEdit edit) {
        super();
        this.edit = edit;
    }
}
