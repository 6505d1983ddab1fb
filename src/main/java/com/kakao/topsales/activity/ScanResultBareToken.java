/*
 * Gson type token for a raw KResponseResult without a payload type, tied to the scan-result
 * activity.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ScanResultBareToken extends TypeToken<KResponseResult> {
    final ActivityScanResult scanResultActivity;

    ScanResultBareToken(ActivityScanResult result) {
        this.scanResultActivity = result;
    }
}
