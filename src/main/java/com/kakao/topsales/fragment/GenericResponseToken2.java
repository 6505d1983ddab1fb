package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * JSON parsing TypeToken
 */
class GenericResponseToken2 extends TypeToken<KResponseResult> {final NoticeFragment owner; GenericResponseToken2(NoticeFragment owner){this.owner=owner;}}
