/*
 * Gson type token for the recommend reply; KResponseResult is given no type argument, so its data
 * has no declared type.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * 位置确认重新推荐处理请求结果
 * 
 */
class RecommendResultTypeToken extends TypeToken<KResponseResult> {
    final DefineCustomerFragment owner;

    RecommendResultTypeToken(DefineCustomerFragment owner) {
        this.owner = owner;
    }
}
