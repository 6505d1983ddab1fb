/*
 * Gson type token for a KResponseResult carrying ConfirmLookInfo; the stored activity is not read
 * here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ConfirmLookInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ScanResultConfirmToken extends TypeToken<KResponseResult<ConfirmLookInfo>> {
    final ActivityScanResult activity;
    ScanResultConfirmToken(ActivityScanResult activity){
        this.activity=activity;
    }

}
