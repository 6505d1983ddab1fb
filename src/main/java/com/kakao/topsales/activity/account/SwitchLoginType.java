package com.kakao.topsales.activity.account;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.SwitchLoginInfo;

/**
 * Gson type of the tenant-switch login reply: the new tokens in a SwitchLoginInfo.
 */
class SwitchLoginType extends TypeToken<KResponseResult<SwitchLoginInfo>> {
    final MulAccountActivity activity;

    SwitchLoginType(MulAccountActivity activity) {
        this.activity = activity;
    }
}
