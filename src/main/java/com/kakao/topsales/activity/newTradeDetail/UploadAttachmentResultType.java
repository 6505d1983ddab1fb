/*
 * Gson TypeToken for KResponseResult wrapping a List<UploadAttachmentVO>, so Gson builds typed
 * attachment records from an upload response instead of generic maps.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class UploadAttachmentResultType extends TypeToken<KResponseResult<List<UploadAttachmentVO>>> {
    final AuditTradeDetailActivity activity;
    UploadAttachmentResultType(AuditTradeDetailActivity activity) {
        this.activity = activity;
    }
}
