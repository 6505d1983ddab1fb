/*
 * A Gson TypeToken keeping the generic type KResponseResult<List<Consultant>> at run time for
 * ActivityCustomerDetails. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Consultant;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ConsultantListResponseType extends TypeToken<KResponseResult<List<Consultant>>> {
    final ActivityCustomerDetails activity;

    ConsultantListResponseType(ActivityCustomerDetails activityCustomerDetails) {
        this.activity = activityCustomerDetails;
    }
}
