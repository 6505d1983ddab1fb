/*
 * Gson type token for a ResponseList of TradeTodoInfo wrapped in KResponseResult, used for trade
 * and fund backlog results.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SearchBacklogTradeTodoType extends TypeToken<KResponseResult<ResponseList<TradeTodoInfo>>> {

    final ActivitySearchBacklog backlog;

    SearchBacklogTradeTodoType(ActivitySearchBacklog backlog) {
        super();
        this.backlog = backlog;
    }

}
