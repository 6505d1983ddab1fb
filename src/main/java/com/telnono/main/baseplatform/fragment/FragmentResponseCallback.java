/*
 * ResponseListener that hands each response it receives to the BaseFragment that created it, which
 * then passes it through its own response hooks.
 */
package com.telnono.main.baseplatform.fragment;

import com.telnono.main.baseplatform.async.ResponseListener;
import com.telnono.main.baseplatform.response.BaseResponse;

class FragmentResponseCallback extends ResponseListener {
	final BaseFragment fragment;

	FragmentResponseCallback(BaseFragment baseFragment) {
		this.fragment = baseFragment;
	}

	@Override
	public void onResponse(BaseResponse response) {
		this.fragment.onResponse(response);
	}
}
