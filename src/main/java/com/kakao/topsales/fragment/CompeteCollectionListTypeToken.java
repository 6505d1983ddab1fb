/*
 * Captures KResponseResult<List<CompeteCollection>> for Gson, so the bid-info reply parses into
 * CompeteCollection objects. The fragment reference is stored but never read here.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CompeteCollection;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class CompeteCollectionListTypeToken extends
		TypeToken<KResponseResult<List<CompeteCollection>>> {
	final CompeteCollectionFragment fragment;

	CompeteCollectionListTypeToken(CompeteCollectionFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
