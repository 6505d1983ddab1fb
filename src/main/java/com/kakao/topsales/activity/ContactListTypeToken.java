/*
 * Gson type token capturing a response that wraps a list of TelBook, so the element type survives
 * erasure.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.TelBook;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class ContactListTypeToken extends TypeToken<KResponseResult<List<TelBook>>> {
	final ActivityContact activity;
	ContactListTypeToken(ActivityContact activityContact) {
		this.activity=activityContact;
	}
}
