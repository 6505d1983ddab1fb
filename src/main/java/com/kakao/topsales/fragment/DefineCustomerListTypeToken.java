/*
 * Gson type token for the pending-visitor list reply: a KResponseResult holding a
 * DefineCustomerList, used when loading the list.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.DefineCustomerList;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * 待有效位置访客列表
 * 
 */
class DefineCustomerListTypeToken extends TypeToken<KResponseResult<DefineCustomerList>> {
    final DefineCustomerFragment owner;

    DefineCustomerListTypeToken(DefineCustomerFragment owner) {
        this.owner = owner;
    }
}
