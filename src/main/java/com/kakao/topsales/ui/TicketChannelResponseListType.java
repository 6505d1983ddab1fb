/*
 * Gson type token for a list reply of TicketChannel items, used when loading agents.
 */
package com.kakao.topsales.ui;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.TicketChannel;
import com.telnono.main.baseplatform.vo.KResponseResult;

final class TicketChannelResponseListType extends TypeToken<KResponseResult<ResponseList<TicketChannel>>> {}
