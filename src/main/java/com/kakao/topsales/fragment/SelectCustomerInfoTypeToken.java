/*
 * Gson type token for KResponseResult<WrapList<SelectCustomerInfo>>; subclassing TypeToken keeps
 * both nested type arguments available at runtime for deserialization.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SelectCustomerInfoTypeToken extends TypeToken<KResponseResult<WrapList<SelectCustomerInfo>>> {
    final TradeFragment fragment;

    SelectCustomerInfoTypeToken(TradeFragment fragment) {
        this.fragment = fragment;
    }
}
