/*
 * Gson type token for PushMessage, used by parsePushMessage to deserialize the push SDK's EXTRA
 * JSON string.
 */
package com.kakao.topsales.broadcast;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.PushMessage;

class PushMessageBundleTypeToken extends TypeToken<PushMessage> {

    final PushNotificationHandler receiver;

    PushMessageBundleTypeToken(PushNotificationHandler receiver) {
        this.receiver = receiver;
    }
}
