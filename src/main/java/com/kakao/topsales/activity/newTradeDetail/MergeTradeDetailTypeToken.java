/*
 * Captures the type KResponseResult of String so Gson can parse such a response into that generic
 * type, and keeps a MergeTradeDetailActivity reference.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * KResponseResult&lt;String&gt; 的 Gson 解析类型
 */
class MergeTradeDetailTypeToken extends TypeToken<KResponseResult<String>> {
    final MergeTradeDetailActivity activity;
    MergeTradeDetailTypeToken(MergeTradeDetailActivity activity){
        this.activity = activity;
    }
}
