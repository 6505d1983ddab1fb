/*
 * Gson type token for a KResponseResult whose payload is a plain String, holding the
 * ActivityCustomerFollow it belongs to.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class FollowStringResultType extends TypeToken<KResponseResult<String>> {
    final ActivityCustomerFollow follow;

    FollowStringResultType(ActivityCustomerFollow acf) {
        this.follow = acf;
    }
}
