/*
 * One-second countdown tick for the customer details screen. While counting with seconds left, it
 * posts countdownTask again, decrements the seconds and shows them formatted. At zero it stops
 * counting and hides operateLayout.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.telnono.main.baseplatform.util.DateUtil2;

class CountdownRunnable implements Runnable {
    final ActivityDefineCustomerDetails activity;

    CountdownRunnable(ActivityDefineCustomerDetails activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isCountingDown && activity.countdownSeconds > 0) {
            activity.handler.postDelayed(activity.countdownTask, 1000);
            activity.countdownSeconds--;
            activity.countTimeText.setText(DateUtil2.formatSeconds(activity.countdownSeconds));
        } else if (activity.countdownSeconds == 0) {
            activity.isCountingDown = false;
            activity.operateLayout.setVisibility(View.GONE);
        }
    }
}
