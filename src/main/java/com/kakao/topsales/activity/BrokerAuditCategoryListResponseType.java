/*
 * A Gson TypeToken subclass that carries the full generic type
 * KResponseResult<WrapDoubleList<Categories, BrokerAudit>> at run time, since erasure drops those
 * arguments from a plain class literal. The held activity is not used here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.Categories;
import com.kakao.topsales.vo.WrapDoubleList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class BrokerAuditCategoryListResponseType extends TypeToken<KResponseResult<WrapDoubleList<Categories, BrokerAudit>>> {
    final ActivityTopsBrokerAudit activity;

    BrokerAuditCategoryListResponseType(ActivityTopsBrokerAudit activityTopsBrokerAudit) {
        this.activity = activityTopsBrokerAudit;
    }
}
