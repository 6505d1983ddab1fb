/*
 * Subclassing Gson's TypeToken keeps the generic type KResponseResult<LoginInfo> at runtime, so
 * the login reply deserializes with a typed LoginInfo payload.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class LoginResponseTypeA extends TypeToken<KResponseResult<LoginInfo>> {

        final BLoginActivity activity;

        LoginResponseTypeA(BLoginActivity activity) {
            this.activity = activity;
        }
    }
