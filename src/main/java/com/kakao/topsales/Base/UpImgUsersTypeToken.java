/*
 * Gson type token for TopsalesUpImgActivity whose getType() returns KResponseResult<TopsUsers>
 * with its type argument kept for parsing.
 */
package com.kakao.topsales.Base;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.vo.KResponseResult;

class UpImgUsersTypeToken extends TypeToken<KResponseResult<TopsUsers>> {
	
	final TopsalesUpImgActivity activity;

	UpImgUsersTypeToken(TopsalesUpImgActivity activity) {
		this.activity = activity;
	}
	
}
