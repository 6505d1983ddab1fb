/*
 * A Gson type token that captures KResponseResult<Integer> for parsing a count response on the
 * "my" screen.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class MyCountResponseType extends TypeToken<KResponseResult<Integer>> {
	final ActivityMy activity;

	MyCountResponseType(ActivityMy t) {
		this.activity = t;
	}
}
