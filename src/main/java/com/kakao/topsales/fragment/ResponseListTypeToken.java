package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.TradeItemBean;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type of the trade list reply: a paged list of TradeItemBean.
 */
class ResponseListTypeToken extends TypeToken<KResponseResult<ResponseList<TradeItemBean>>> {
    final FragmentTrade fragment;

    ResponseListTypeToken(FragmentTrade fragment) {
        this.fragment = fragment;
    }
}
