/*
 * A Gson TypeToken that captures KResponseResult<WrapList<RecommendListInfo>>, so the recommend
 * list response keeps its full generic type when parsed; the owner is only stored.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.RecommendListInfo;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * 推荐列表请求数据类型
 */
class RecommendListTypeToken extends TypeToken<KResponseResult<WrapList<RecommendListInfo>>> {
    final RecommendCustomerFragment owner;

    RecommendListTypeToken(RecommendCustomerFragment fragment) {
        owner = fragment;
    }
}
