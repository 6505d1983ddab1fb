/*
 * Captures KResponseResult<LoginInfo> as a Gson TypeToken, which is how Gson deserializes a
 * generic login reply with its typed LoginInfo payload.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class LoginResponseTypeD extends TypeToken<KResponseResult<LoginInfo>> {

        final BLoginActivity activity;

        LoginResponseTypeD(BLoginActivity activity) {
            this.activity = activity;
        }
    }
