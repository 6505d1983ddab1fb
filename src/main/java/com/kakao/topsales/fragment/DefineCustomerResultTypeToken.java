/*
 * Gson type token for the confirm reply, parsed as a KResponseResult holding a DefineCustomerList
 * like the list request.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.DefineCustomerList;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * 位置确认有效无效处理请求结果
 * 
 */
class DefineCustomerResultTypeToken extends TypeToken<KResponseResult<DefineCustomerList>> {
    final DefineCustomerFragment owner;

    DefineCustomerResultTypeToken(DefineCustomerFragment owner) {
        this.owner = owner;
    }
}
