package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

/**
 * Keeps the head bar in step with the slide layout on every toggle.
 */
class ApplyConsultantSlideListener
implements MySlideLayout.ToggleListener {
    final ActivityApplyConsultant consultant;

    ApplyConsultantSlideListener(ActivityApplyConsultant activityApplyConsultant) {
        this.consultant = activityApplyConsultant;
    }

    @Override
    public void onToggle(boolean bl) {
        this.consultant.headBar.toggle();
    }
}
