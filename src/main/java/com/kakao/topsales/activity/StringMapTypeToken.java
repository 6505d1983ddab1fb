/*
 * TypeToken subclass giving Gson the HashMap<String, String> type with its type arguments kept,
 * plus an ActivityAllot reference.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    final ActivityAllot allot;

    StringMapTypeToken(ActivityAllot allot) {
        super();
        this.allot = allot;
    }
}
