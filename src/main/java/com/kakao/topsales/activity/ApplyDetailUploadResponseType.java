/*
 * A Gson type token that captures the nested type KResponseResult<List<UploadAttachmentVO>>, so an
 * upload response parses into a typed attachment list.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ApplyDetailUploadResponseType extends TypeToken<KResponseResult<List<UploadAttachmentVO>>> {
    final ActivityApplyDetail activity;

    ApplyDetailUploadResponseType(ActivityApplyDetail t) {
        this.activity = t;
    }
}
