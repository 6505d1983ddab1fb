/*
 * Gson type token for a response wrapping a Boolean, so parsing keeps the generic type that
 * erasure would lose.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class BooleanResultType extends TypeToken<KResponseResult<Boolean>> {

    final ChanceInfoFragment fragment;

    BooleanResultType(ChanceInfoFragment fragment) {

        this.fragment = fragment;
    }

}
