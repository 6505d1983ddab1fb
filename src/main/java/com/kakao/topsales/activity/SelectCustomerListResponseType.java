/*
 * A Gson TypeToken keeping the generic type KResponseResult<WrapList<SelectCustomerInfo>> at run
 * time for ActivitySelectCustomer. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SelectCustomerListResponseType extends TypeToken<KResponseResult<WrapList<SelectCustomerInfo>>> {
    final ActivitySelectCustomer activity;

    SelectCustomerListResponseType(ActivitySelectCustomer activitySelectCustomer) {
        this.activity = activitySelectCustomer;
    }
}
