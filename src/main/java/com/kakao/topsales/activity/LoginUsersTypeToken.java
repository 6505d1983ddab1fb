package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Gson type token for the login response carrying a TopsUsers payload.
 */
class LoginUsersTypeToken extends TypeToken<KResponseResult<TopsUsers>> {
	final ActivityLogin activity;

	LoginUsersTypeToken(ActivityLogin activityLogin) {
		this.activity=activityLogin;
	}
}
