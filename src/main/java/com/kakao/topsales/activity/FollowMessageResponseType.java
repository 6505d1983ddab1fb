/*
 * A Gson type token that captures KResponseResult<WrapList<MsgNews>>, the nested generic type of
 * the follow-message list response.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.MsgNews;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class FollowMessageResponseType extends TypeToken<KResponseResult<WrapList<MsgNews>>> {
    final ActivityFollowMessage activity;

    FollowMessageResponseType(ActivityFollowMessage t) {
        this.activity = t;
    }
}
