/*
 * Gson type token for KResponseResult<List<StaticCategorie>>, so the list's element type survives
 * erasure when a response is parsed.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.StaticCategorie;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class StaticCategorieTypeToken extends TypeToken<KResponseResult<List<StaticCategorie>>> {
    final FragmentAuditStaticData fragment;

    StaticCategorieTypeToken(FragmentAuditStaticData fragment) {
        this.fragment = fragment;
    }
}
