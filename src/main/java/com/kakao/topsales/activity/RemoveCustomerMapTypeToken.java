/*
 * Gson type token for a plain map from string keys to string values, with no response wrapper.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RemoveCustomerMapTypeToken extends TypeToken<HashMap<String, String>> {
	final ActivityRemoveCustomer activity;
	RemoveCustomerMapTypeToken(ActivityRemoveCustomer activityRemoveCustomer) {
		this.activity=activityRemoveCustomer;
	}
}
