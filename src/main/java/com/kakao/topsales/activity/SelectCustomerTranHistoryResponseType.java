/*
 * A Gson TypeToken keeping the generic type KResponseResult<TranHistoryBean> at run time for
 * ActivitySelectCustomer. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TranHistoryBean;
import com.telnono.main.baseplatform.vo.KResponseResult;

class SelectCustomerTranHistoryResponseType extends TypeToken<KResponseResult<TranHistoryBean>> {
    final ActivitySelectCustomer activity;

    SelectCustomerTranHistoryResponseType(ActivitySelectCustomer activitySelectCustomer) {
        this.activity = activitySelectCustomer;
    }
}
