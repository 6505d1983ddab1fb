package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Commission;
import com.kakao.topsales.vo.NewWrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type of the commission list reply: a NewWrapList of Commission.
 */
class CommissionListTypeToken extends TypeToken<KResponseResult<NewWrapList<Commission>>> {
    final FragmentCommission fragment;

    CommissionListTypeToken(FragmentCommission fragment) {
        this.fragment = fragment;
    }
}
