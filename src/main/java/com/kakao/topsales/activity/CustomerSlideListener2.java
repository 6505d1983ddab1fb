/*
 * Keeps the level-filter styling in step with the slide layout by calling updateLevelFilterStyle
 * on every toggle, whether it opens or closes.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class CustomerSlideListener2 implements MySlideLayout.ToggleListener {
    final ActivityCustomer customerActivity;

    CustomerSlideListener2(ActivityCustomer customer) {
        this.customerActivity = customer;
    }

    @Override
    public void onToggle(boolean opened) {
        this.customerActivity.updateLevelFilterStyle();
    }
}
