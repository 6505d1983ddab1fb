/*
 * Gson TypeToken subclass that captures KResponseResult<FollowCustomer>, the type the
 * followed-customer list response is parsed into.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.FollowCustomer;
import com.telnono.main.baseplatform.vo.KResponseResult;

class FollowCustomerResponseType extends
		TypeToken<KResponseResult<FollowCustomer>> {
	final FollowCustomerListFragment owner;

	FollowCustomerResponseType(FollowCustomerListFragment fragment) {
		super();
		owner = fragment;
	}
}
