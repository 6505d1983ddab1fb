/*
 * Gson type token that keeps the full generic type KResponseResult<List<ChanceInfo>> for parsing a
 * response; the stored activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ChanceInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class AddCustomerChanceListToken extends TypeToken<KResponseResult<List<ChanceInfo>>> {

    final  ActivityAddCustomer activity;
    AddCustomerChanceListToken(ActivityAddCustomer activity){
        this.activity=activity;
    }

}
