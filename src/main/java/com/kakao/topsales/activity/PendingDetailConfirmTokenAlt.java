/*
 * A second Gson type token with the same KResponseResult of ConfirmInfo type, also tied to the
 * pending-detail activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ConfirmInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class PendingDetailConfirmTokenAlt extends TypeToken<KResponseResult<ConfirmInfo>> {
    final ActivityPendingDetail pendingDetailActivity;

    PendingDetailConfirmTokenAlt(ActivityPendingDetail detail) {
        this.pendingDetailActivity = detail;
    }
}
