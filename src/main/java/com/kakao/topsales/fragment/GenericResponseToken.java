package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type token for a plain response
 */
class GenericResponseToken extends TypeToken<KResponseResult> {final NoticeFragment owner; GenericResponseToken(NoticeFragment owner){this.owner=owner;}}
