/*
 * A Gson type token for a raw KResponseResult, used where the payload type is left unspecified.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerResponseType2 extends TypeToken<KResponseResult> {
	final ActivityCustomer activity;

	CustomerResponseType2(ActivityCustomer customer) {
		super();
		this.activity = customer;
	}
}
