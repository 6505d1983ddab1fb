/*
 * Gson type token that keeps the full generic type KResponseResult<List<CountryCode>> for parsing
 * a response; the stored activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CountryCode;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class AddCustomerCountryToken extends TypeToken<KResponseResult<List<CountryCode>>> {
    final  ActivityAddCustomer activity;
    AddCustomerCountryToken(  ActivityAddCustomer activity){
        this.activity=activity;
    }

}
