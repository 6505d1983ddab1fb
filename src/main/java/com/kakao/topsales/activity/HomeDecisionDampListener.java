/*
 * When the DampView reports onRefresh, calls ActivityHomeDecision.refreshOnResume with true.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.DampView;

class HomeDecisionDampListener implements DampView.DampListener {
	

	final ActivityHomeDecision decision;

	HomeDecisionDampListener(ActivityHomeDecision decision) {
		this.decision = decision;
	}

	@Override
	public void onRefresh() {
		decision.refreshOnResume(true);
	}
  
}
