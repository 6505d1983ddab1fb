/*
 * Subclassing TypeToken records KResponseResult<LoginInfo> for Gson, letting a login reply be read
 * with its LoginInfo payload as a typed object.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class LoginResponseTypeF extends TypeToken<KResponseResult<LoginInfo>> {

        final BLoginActivity activity;

        LoginResponseTypeF(BLoginActivity activity) {
            this.activity = activity;
        }
    }
