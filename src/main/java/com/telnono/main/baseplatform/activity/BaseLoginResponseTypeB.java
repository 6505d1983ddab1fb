/*
 * Gson TypeToken subclass that carries KResponseResult<LoginInfo> at runtime, letting a login
 * response be deserialized with its LoginInfo payload rather than raw maps.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class BaseLoginResponseTypeB extends TypeToken<KResponseResult<LoginInfo>> {

        final BaseNewActivity activity;

        BaseLoginResponseTypeB(BaseNewActivity activity) {
            this.activity = activity;
        }
    }
