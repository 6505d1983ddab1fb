/*
 * Gson type token that keeps the full generic reply type for the customer level list.
 */
package com.kakao.topsales.ui;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CustomerLevel;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

final class CustomerLevelResponseType extends TypeToken<KResponseResult<List<CustomerLevel>>> {}
