package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.RequiredVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * JSON resolver for the RequiredVO response
 */
class RequiredVOResponseToken extends TypeToken<KResponseResult<RequiredVO>> {final FragmentAddDealFund owner; RequiredVOResponseToken(FragmentAddDealFund owner){this.owner=owner;}}
