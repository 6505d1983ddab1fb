package com.kakao.topsales.activity.account;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type of the user reply read after a tenant switch.
 */
class UserInfoType extends TypeToken<KResponseResult<TopsUsers>> {
    final MulAccountActivity activity;

    UserInfoType(MulAccountActivity activity) {
        this.activity = activity;
    }
}
