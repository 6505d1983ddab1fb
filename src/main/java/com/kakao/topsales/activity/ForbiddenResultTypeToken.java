/*
 * Gson type token for the raw response wrapper, with no payload type argument, built with the
 * account-forbidden screen.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ForbiddenResultTypeToken extends TypeToken<KResponseResult> {
	final ActivityAccountForbidden activity;
	ForbiddenResultTypeToken(ActivityAccountForbidden activityAccountForbidden) {
		this.activity=activityAccountForbidden;
	}
}
