/*
 * Gson TypeToken subclass whose getType yields KResponseResult<NewWrapList<Commission>>, the type
 * the commission list response is parsed into.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Commission;
import com.kakao.topsales.vo.NewWrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CommissionResponseType extends
		TypeToken<KResponseResult<NewWrapList<Commission>>> {
	final CommissionListFragment owner;

	CommissionResponseType(CommissionListFragment fragment) {
		super();
		owner = fragment;
	}
}
