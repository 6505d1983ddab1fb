/*
 * Gson TypeToken subclass that keeps the full KResponseResult<AuditCustomerInfo> type, so a
 * response parses with its typed payload.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.AuditCustomerInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AuditCustomerResultType extends TypeToken<KResponseResult<AuditCustomerInfo>> {
    final FundDetailActivity activity;

    AuditCustomerResultType(FundDetailActivity activity) {
        this.activity = activity;
    }
}
