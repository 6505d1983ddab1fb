/*
 * Gson type token for a response wrapping a list, KResponseResult<List<UploadAttachmentVO>>;
 * getType() keeps both nested type arguments so the list elements parse as UploadAttachmentVO.
 */
package com.kakao.topsales.Base;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class UploadAttachmentTypeToken extends TypeToken<KResponseResult<List<UploadAttachmentVO>>> {
	
	final NodeActivity activity;

	UploadAttachmentTypeToken(NodeActivity activity) {
		super();
		this.activity = activity;
	}
	

}
