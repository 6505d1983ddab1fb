/*
 * Gson type token that captures ForwardTo and keeps a MyReceiver reference, which the token's own
 * code never reads.
 */
package com.kakao.topsales.broadcast;

import com.google.gson.reflect.TypeToken;
import com.kakao.utils.MyReceiver;
import com.kakao.topsales.vo.tradeInfo.ForwardTo;

class ForwardToTypeToken extends TypeToken<ForwardTo> {

    final MyReceiver receiver;

    ForwardToTypeToken(MyReceiver receiver) {
        this.receiver = receiver;
    }
}
