/*
 * Click handler that refills the shared slide menu adapter with ApplyFilterAdapter's status codes
 * and then toggles the consultant screen's slide layout open or closed.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.adapter.ApplyFilterAdapter;

class ApplyConsultantClickListener
implements View.OnClickListener {
    final ActivityApplyConsultant consultant;

    ApplyConsultantClickListener(ActivityApplyConsultant activityApplyConsultant) {
        this.consultant = activityApplyConsultant;
    }

    @Override
    public void onClick(View view) {
        // The items are reset before the toggle, so the menu holds the status code list whenever
        // it slides.
        this.consultant.adapter.resetItems(ApplyFilterAdapter.statusCodes);
        this.consultant.slideLayout.toggle();
    }
}
