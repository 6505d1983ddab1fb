/*
 * Gson type token for a KResponseResult whose payload is a List of UploadAttachmentVO, created
 * with the scan-result activity it belongs to.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ScanResultAttachmentToken extends TypeToken<KResponseResult<List<UploadAttachmentVO>>> {
    final ActivityScanResult scanResultActivity;

    ScanResultAttachmentToken(ActivityScanResult result) {
        this.scanResultActivity = result;
    }
}
