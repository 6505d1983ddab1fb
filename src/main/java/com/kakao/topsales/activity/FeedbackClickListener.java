/*
 * View click handler that hands every tap straight to submitFeedback on the feedback activity.
 */
package com.kakao.topsales.activity;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final ActivityFeedback activity;

    FeedbackClickListener(ActivityFeedback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
