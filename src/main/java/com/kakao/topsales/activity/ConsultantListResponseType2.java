/*
 * Gson type token for KResponseResult<List<Consultant>>, keeping the nested list element type so a
 * consultant list response parses into Consultant objects.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Consultant;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ConsultantListResponseType2 extends TypeToken<KResponseResult<List<Consultant>>> {
    final ActivityCustomer activity;

    ConsultantListResponseType2(ActivityCustomer activity) {
        this.activity = activity;
    }
}
