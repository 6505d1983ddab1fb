/*
 * Gson type token for a KResponseResult whose payload is a WrapDoubleList parameterised by
 * Categories and BrokerAudit, so both generic arguments survive to runtime.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.Categories;
import com.kakao.topsales.vo.WrapDoubleList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CategoriesAuditType extends TypeToken<KResponseResult<WrapDoubleList<Categories, BrokerAudit>>> {
    final ActivitySelectFromScreen screen;

    CategoriesAuditType(ActivitySelectFromScreen asfs) {
        this.screen = asfs;
    }
}
