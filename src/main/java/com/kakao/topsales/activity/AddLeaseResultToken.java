/*
 * Gson type token for a raw KResponseResult with no payload type argument, holding the add-lease
 * activity it was created with.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AddLeaseResultToken extends TypeToken<KResponseResult> {
    final ActivityAddLease addLeaseActivity;

    AddLeaseResultToken(ActivityAddLease lease) {
        this.addLeaseActivity = lease;
    }
}
