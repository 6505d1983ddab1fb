/*
 * Gson type token for KResponseResult<List<UploadAttachmentVO>>, keeping the list element type;
 * the stored activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class SendbackAttachmentsToken extends TypeToken<KResponseResult<List<UploadAttachmentVO>>> {
    final ActivitySendbackTicket activity;
    SendbackAttachmentsToken(ActivitySendbackTicket activity){
        this.activity=activity;
    }

}
