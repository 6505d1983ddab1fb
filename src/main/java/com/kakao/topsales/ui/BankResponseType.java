/*
 * Gson type token that keeps the full generic reply type for the bank list.
 */
package com.kakao.topsales.ui;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Bank;
import com.kakao.topsales.vo.ResponseList;
import com.telnono.main.baseplatform.vo.KResponseResult;

final class BankResponseType extends TypeToken<KResponseResult<ResponseList<Bank>>> {}
