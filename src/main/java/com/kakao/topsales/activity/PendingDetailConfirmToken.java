/*
 * Gson type token for a KResponseResult carrying a ConfirmInfo payload, created with the
 * pending-detail activity it belongs to.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ConfirmInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class PendingDetailConfirmToken extends TypeToken<KResponseResult<ConfirmInfo>> {
    final ActivityPendingDetail pendingDetailActivity;

    PendingDetailConfirmToken(ActivityPendingDetail detail) {
        this.pendingDetailActivity = detail;
    }
}
