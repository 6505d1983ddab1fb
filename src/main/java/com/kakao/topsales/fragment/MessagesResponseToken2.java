package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Messages;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * JSON token for message payload
 */
class MessagesResponseToken2 extends TypeToken<KResponseResult<Messages>> {final NoticeFragment owner; MessagesResponseToken2(NoticeFragment owner){this.owner=owner;}}
