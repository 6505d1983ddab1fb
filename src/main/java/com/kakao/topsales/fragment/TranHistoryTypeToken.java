/*
 * Gson type token for KResponseResult<TranHistoryBean>; subclassing TypeToken records the generic
 * type for response parsing.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TranHistoryBean;
import com.telnono.main.baseplatform.vo.KResponseResult;

class TranHistoryTypeToken extends TypeToken<KResponseResult<TranHistoryBean>> {
    final TradeFragment fragment;

    TranHistoryTypeToken(TradeFragment fragment) {
        this.fragment = fragment;
    }
}
