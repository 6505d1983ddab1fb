/*
 * TypeToken subclass for a KResponseResult whose payload is a ResponseList<TradeTodoInfo>, so Gson
 * deserializes into that wrapper rather than a bare list. It holds ActivityTopsBrokerAudit.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class TradeTodoResponseListTypeToken extends TypeToken<KResponseResult<ResponseList<TradeTodoInfo>>> {
    final ActivityTopsBrokerAudit audit;

    TradeTodoResponseListTypeToken(ActivityTopsBrokerAudit audit) {
        super();
        this.audit = audit;
    }
}
