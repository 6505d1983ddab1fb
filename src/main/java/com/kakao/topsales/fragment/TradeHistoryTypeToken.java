/*
 * Subclassing TypeToken fixes KResponseResult<TranHistoryBean> as the generic superclass type that
 * Gson reads when parsing the history reply.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TranHistoryBean;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type of the customer's trade-history reply.
 */
class TradeHistoryTypeToken extends TypeToken<KResponseResult<TranHistoryBean>> {
    final FragmentSelectCustomer fragment;

    TradeHistoryTypeToken(FragmentSelectCustomer fragment) {
        this.fragment = fragment;
    }
}
