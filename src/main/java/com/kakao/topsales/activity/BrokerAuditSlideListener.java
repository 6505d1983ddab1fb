/*
 * On every open or close of the slide layout, asks the activity's headBar to refresh its title
 * arrow. isClose is not read.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class BrokerAuditSlideListener implements MySlideLayout.ToggleListener {
    final ActivityTopsBrokerAudit activity;

    BrokerAuditSlideListener(ActivityTopsBrokerAudit activityTopsBrokerAudit) {
        this.activity = activityTopsBrokerAudit;
    }

    @Override
    public void onSlide(boolean isClose) {
        this.activity.headBar.updateTitleArrow();
    }
}
