/*
 * A Gson TypeToken keeping the generic type KResponseResult<ResponseList<TradeTodoInfo>> at run
 * time for ActivitySearchBacklog. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SearchBacklogResponseType extends TypeToken<KResponseResult<ResponseList<TradeTodoInfo>>> {
    final ActivitySearchBacklog activity;

    SearchBacklogResponseType(ActivitySearchBacklog activitySearchBacklog) {
        this.activity = activitySearchBacklog;
    }
}
