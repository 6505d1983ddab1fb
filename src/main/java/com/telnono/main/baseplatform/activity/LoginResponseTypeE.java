/*
 * Gson needs this TypeToken subclass to see KResponseResult<LoginInfo> past erasure, so a login
 * response parses into typed LoginInfo data.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class LoginResponseTypeE extends TypeToken<KResponseResult<LoginInfo>> {

        final BLoginActivity activity;

        LoginResponseTypeE(BLoginActivity activity) {
            this.activity = activity;
        }
    }
