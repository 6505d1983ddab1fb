/*
 * Gson type token for a KResponseResult wrapping a List of Consultant; subclassing keeps the
 * element type available at runtime.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Consultant;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class AllotConsultantListType extends TypeToken<KResponseResult<List<Consultant>>> {
    final ActivityAllot allot;

    AllotConsultantListType(ActivityAllot aa) {
        this.allot = aa;
    }
}
