/*
 * Gson type token for TopsUsers, used by SessionCache.getUser to parse the stored user JSON.
 */
package com.kakao.topsales.a;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TopsUsers;

class UsersTypeToken extends TypeToken<TopsUsers> {
	
	final SessionCache session;

	UsersTypeToken(SessionCache session) {
		this.session = session;
	}
  
}
