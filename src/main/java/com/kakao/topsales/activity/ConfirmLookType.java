package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ConfirmLookInfo;

/**
 * Gson token for a bare ConfirmLookInfo, not wrapped in KResponseResult.
 */
class ConfirmLookType extends TypeToken<ConfirmLookInfo> {
    final ActivityCodeScanNew codeScan;

    ConfirmLookType(ActivityCodeScanNew acsn) {
        this.codeScan = acsn;
    }
}
