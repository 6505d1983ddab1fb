/*
 * Toggles the customer screen's head bar on every slide. isOpen is not read, so each slide flips
 * the bar whether the layout opened or closed.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class CustomerSlideListener implements MySlideLayout.OnSlideListener{
    final ActivityCustomer activity;
    CustomerSlideListener(ActivityCustomer activityCustomer) {
        this.activity=activityCustomer;
    }

    @Override
    public void onSlide(boolean isOpen) {

        activity.headBar.toggle();
    }
}
