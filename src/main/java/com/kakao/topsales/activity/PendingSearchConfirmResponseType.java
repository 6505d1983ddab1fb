/*
 * A second Gson token with the same KResponseResult<ConfirmInfo> type, also bound to the pending
 * search activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ConfirmInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class PendingSearchConfirmResponseType extends TypeToken<KResponseResult<ConfirmInfo>> {

    final ActivityPendingSearch search;

    PendingSearchConfirmResponseType(ActivityPendingSearch search) {
        super();
        this.search = search;
    }
}
