/*
 * Subclassing TypeToken fixes KResponseResult<RequiredVO> as the generic superclass type that Gson
 * reads to parse the reply.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.RequiredVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type of the required-fields reply.
 */
class RequiredFieldsTypeToken extends TypeToken<KResponseResult<RequiredVO>> {
    final FragmentAddFund fragment;

    RequiredFieldsTypeToken(FragmentAddFund fragment) {
        this.fragment = fragment;
    }
}
