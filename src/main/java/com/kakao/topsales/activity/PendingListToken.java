/*
 * Gson type token for a KResponseResult whose payload is a List of PendingItem, so each list
 * element is parsed as that class.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.PendingItem;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class PendingListToken extends TypeToken<KResponseResult<List<PendingItem>>> {
    final ActivityPendingList pendingListActivity;

    PendingListToken(ActivityPendingList list) {
        this.pendingListActivity = list;
    }
}
