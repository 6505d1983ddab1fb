/*
 * Captures KResponseResult<WrapList<Customer>> for Gson, so the customer-list reply parses into
 * Customer records. The fragment reference is stored but never read.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerListTypeToken extends TypeToken<KResponseResult<WrapList<Customer>>> {
    final CustomerListFragment fragment;

    CustomerListTypeToken(CustomerListFragment c) {
        fragment = c;
    }
}
