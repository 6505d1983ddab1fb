/*
 * Gson type token for KResponseResult<ConfirmInfo>, keeping the generic payload type at runtime
 * for the pending search.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ConfirmInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class PendingSearchConfirmInfoType extends TypeToken<KResponseResult<ConfirmInfo>> {

    final ActivityPendingSearch search;

    PendingSearchConfirmInfoType(ActivityPendingSearch search) {
        super();
        this.search = search;
    }
}
