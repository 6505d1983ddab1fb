package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CommissionStat;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

/**
 * Gson type of the commission statistics reply: a list of CommissionStat.
 */
class CommissionStatTypeToken extends TypeToken<KResponseResult<List<CommissionStat>>> {
    final FragmentCommission fragment;

    CommissionStatTypeToken(FragmentCommission fragment) {
        this.fragment = fragment;
    }
}
