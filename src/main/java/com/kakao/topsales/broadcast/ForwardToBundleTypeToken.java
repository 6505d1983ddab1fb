/*
 * Gson type token for ForwardTo, used by PushNotificationHandler to parse the JSON F_Param of
 * MoneyManagement pushes.
 */
package com.kakao.topsales.broadcast;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.tradeInfo.ForwardTo;

class ForwardToBundleTypeToken extends TypeToken<ForwardTo> {

    final PushNotificationHandler receiver;

    ForwardToBundleTypeToken(PushNotificationHandler receiver) {
        this.receiver = receiver;
    }
}
