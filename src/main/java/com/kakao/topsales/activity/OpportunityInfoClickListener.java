/*
 * Any click on the attached view ends the opportunity-information screen through finishWithResult.
 */
package com.kakao.topsales.activity;

import android.view.View;

class OpportunityInfoClickListener implements View.OnClickListener{
	final ActivityOpportunityInformationNew activity;

	OpportunityInfoClickListener(ActivityOpportunityInformationNew t) {
		this.activity = t;
	}

	@Override
	public void onClick(View v) {
		this.activity.finishWithResult();
	}
}
