/*
 * Carries the full generic type KResponseResult<WrapList<Customer>> for Gson, which needs a
 * TypeToken subclass because type arguments are otherwise erased at runtime.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AllotCustomerListTypeToken extends TypeToken<KResponseResult<WrapList<Customer>>> {
    final ActivityAllot allot;

    AllotCustomerListTypeToken(ActivityAllot allot) {
        super();
        this.allot = allot;
    }
}
