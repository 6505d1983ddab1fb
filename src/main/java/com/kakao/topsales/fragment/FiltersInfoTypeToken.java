/*
 * Gson type token for KResponseResult<FiltersInfo>; the anonymous subclass keeps the generic
 * argument that erasure would otherwise drop.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.todo.FiltersInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class FiltersInfoTypeToken extends TypeToken<KResponseResult<FiltersInfo>> {
    final FragmentAuditStaticData fragment;

    FiltersInfoTypeToken(FragmentAuditStaticData fragment) {
        this.fragment = fragment;
    }
}
