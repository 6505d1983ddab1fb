/*
 * Gson type token for a WrapDoubleList of Categories and BrokerAudit inside KResponseResult, used
 * for broker audit backlog search results.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.Categories;
import com.kakao.topsales.vo.WrapDoubleList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SearchBacklogBrokerAuditType extends TypeToken<KResponseResult<WrapDoubleList<Categories, BrokerAudit>>> {

    final ActivitySearchBacklog backlog;

    SearchBacklogBrokerAuditType(ActivitySearchBacklog backlog) {
        super();
        this.backlog = backlog;
    }
}
