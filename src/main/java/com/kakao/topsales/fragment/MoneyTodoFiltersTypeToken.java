/*
 * Gson type token for KResponseResult<MoneyTodoFiltersInfo>; subclassing TypeToken records the
 * full generic type so a parser can rebuild it.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.todo.MoneyTodoFiltersInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class MoneyTodoFiltersTypeToken extends TypeToken<KResponseResult<MoneyTodoFiltersInfo>> {
    final FragmentAuditStaticData fragment;

    MoneyTodoFiltersTypeToken(FragmentAuditStaticData fragment) {
        this.fragment = fragment;
    }
}
