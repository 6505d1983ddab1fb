/*
 * Gson type token for a KResponseResult whose payload is a plain List of TradeTodoInfo, tied to
 * ActivitySelectFromScreen.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class TradeTodoListResultType extends TypeToken<KResponseResult<List<TradeTodoInfo>>> {
    final ActivitySelectFromScreen screen;

    TradeTodoListResultType(ActivitySelectFromScreen asfs) {
        this.screen = asfs;
    }
}
