/*
 * A TypeToken subclass hands Gson the full type KResponseResult<LoginInfo>, so a parsed login
 * reply keeps LoginInfo as its data.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class LoginResponseTypeC extends TypeToken<KResponseResult<LoginInfo>> {

        final BLoginActivity activity;

        LoginResponseTypeC(BLoginActivity activity) {
            this.activity = activity;
        }
    }
