/*
 * Gson TypeToken subclass that captures KResponseResult<List<CommissionStat>>, so the commission
 * statistics response is parsed with its full generic type.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CommissionStat;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class CommissionStatResponseType extends
		TypeToken<KResponseResult<List<CommissionStat>>> {
	final CommissionListFragment owner;

	CommissionStatResponseType(CommissionListFragment fragment) {
		super();
		owner = fragment;
	}
}
