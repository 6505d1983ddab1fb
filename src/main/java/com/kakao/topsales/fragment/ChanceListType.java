/*
 * Gson type token for a response wrapping a list of ChanceInfo, so the list's element type
 * survives erasure during parsing.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ChanceInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ChanceListType extends TypeToken<KResponseResult<List<ChanceInfo>>> {

    final ChanceInfoFragment fragment;

    ChanceListType(ChanceInfoFragment fragment) {

        this.fragment = fragment;
    }

}
