package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type of the select-customer list reply: a WrapList of SelectCustomerInfo.
 */
class SelectCustomerListTypeToken extends TypeToken<KResponseResult<WrapList<SelectCustomerInfo>>> {
    final FragmentSelectCustomer fragment;

    SelectCustomerListTypeToken(FragmentSelectCustomer fragment) {
        this.fragment = fragment;
    }
}
