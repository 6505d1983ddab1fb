package com.kakao.topsales.activity.account;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TenantItem;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

/**
 * Gson type of the tenant-list reply: a list of TenantItem.
 */
class TenantListType extends TypeToken<KResponseResult<List<TenantItem>>> {
    final MulAccountActivity activity;

    TenantListType(MulAccountActivity activity) {
        this.activity = activity;
    }
}
