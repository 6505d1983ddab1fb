/*
 * Subclassing Gson's TypeToken keeps the full generic type KResponseResult<LoginInfo>, which
 * erasure would otherwise lose, so a login reply parses with typed data.
 */
package com.telnono.main.baseplatform.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class BaseLoginResponseTypeA extends TypeToken<KResponseResult<LoginInfo>> {

        final BaseNewActivity activity;

        BaseLoginResponseTypeA(BaseNewActivity activity) {
            this.activity = activity;
        }
    }
