/*
 * Gson type token for KResponseResult<List<Consultant>>, keeping the list element type; the stored
 * activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Consultant;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ScanResultConsultantListToken extends TypeToken<KResponseResult<List<Consultant>>> {
    final  ActivityScanResult activity;
    ScanResultConsultantListToken(ActivityScanResult activity){
        this.activity=activity;
    }

}
