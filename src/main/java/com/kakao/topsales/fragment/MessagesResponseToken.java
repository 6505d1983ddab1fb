/*
 * Gson type token for KResponseResult<Messages>; PendingApplyFragment passes its type to
 * HttpRequestSender so the pending-list reply parses into Messages.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Messages;
import com.telnono.main.baseplatform.vo.KResponseResult;

class MessagesResponseToken extends TypeToken<KResponseResult<Messages>> {

    private final PendingApplyFragment fragment;

    MessagesResponseToken(PendingApplyFragment fragment) {
        this.fragment = fragment;
    }

}
