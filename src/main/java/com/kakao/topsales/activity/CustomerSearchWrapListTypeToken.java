/*
 * Gson type token that keeps KResponseResult<WrapList<Customer>> at runtime, so paged customer
 * search results parse with both generic levels.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerSearchWrapListTypeToken
extends TypeToken<KResponseResult<WrapList<Customer>>> {
    final ActivityCustomerSearch search;

    CustomerSearchWrapListTypeToken(ActivityCustomerSearch activityCustomerSearch) {
        this.search = activityCustomerSearch;
    }
}
