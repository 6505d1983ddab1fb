/*
 * Gson type token for KResponseResult<List<UploadAttachmentVO>>, keeping the list element type so
 * ActivitySendbackDeal can parse the attachment list it gets back.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class UploadAttachmentListResponseType extends TypeToken<KResponseResult<List<UploadAttachmentVO>>> {
    final ActivitySendbackDeal activity;

    UploadAttachmentListResponseType(ActivitySendbackDeal activity) {
        this.activity = activity;
    }
}
