/*
 * TypeToken subclass for a KResponseResult wrapping a plain List<TradeTodoInfo>, keeping the
 * generic type for Gson. The sibling token covers the ResponseList-wrapped form.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class TradeTodoPlainListTypeToken extends TypeToken<KResponseResult<List<TradeTodoInfo>>> {
    final ActivityTopsBrokerAudit audit;

    TradeTodoPlainListTypeToken(ActivityTopsBrokerAudit audit) {
        super();
        this.audit = audit;
    }
}
