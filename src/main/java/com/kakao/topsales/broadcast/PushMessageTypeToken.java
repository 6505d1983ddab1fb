/*
 * Gson type token that captures PushMessage and keeps a MyReceiver reference, which its own code
 * never uses.
 */
package com.kakao.topsales.broadcast;

import com.google.gson.reflect.TypeToken;
import com.kakao.utils.MyReceiver;
import com.kakao.topsales.vo.PushMessage;

class PushMessageTypeToken extends TypeToken<PushMessage> {

    final MyReceiver receiver;

    PushMessageTypeToken(MyReceiver receiver) {
        this.receiver = receiver;
    }
}
