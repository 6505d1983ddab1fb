/*
 * Gson TypeToken subclass carrying KResponseResult<LoginInfo>, letting a login response be parsed
 * with its LoginInfo data intact despite generic type erasure.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class LoginResponseTypeB extends TypeToken<KResponseResult<LoginInfo>> {

        final BLoginActivity activity;

        LoginResponseTypeB(BLoginActivity activity) {
            this.activity = activity;
        }
    }
