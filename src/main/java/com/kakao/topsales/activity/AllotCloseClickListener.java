/*
 * A click handler that closes the ActivityAllot it was built with by calling finish on it.
 */
package com.kakao.topsales.activity;

import android.view.View;

class AllotCloseClickListener implements View.OnClickListener {
    final ActivityAllot activity;

    AllotCloseClickListener(ActivityAllot activityAllot) {
        this.activity = activityAllot;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
