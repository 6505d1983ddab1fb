/*
 * Gson type token describing a KResponseResult holding a list of CompeteCollection; its getType
 * result tells HttpRequestSender how to parse the reply.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CompeteCollection;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

/**
 * 竟团信息请求类型声明
 * 
 */
class CompeteCollectionTypeToken extends
        TypeToken<KResponseResult<List<CompeteCollection>>> {
    final BidInfoGraphFragment owner;

    CompeteCollectionTypeToken(BidInfoGraphFragment owner) {
        this.owner = owner;
    }
}
