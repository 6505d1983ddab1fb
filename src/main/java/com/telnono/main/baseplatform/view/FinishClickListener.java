/*
 * Click listener that runs an ActionPanel.ActionCallback and then finishes the given Activity, so
 * the action runs before the screen closes.
 */
package com.telnono.main.baseplatform.view;

import android.app.Activity;
import android.view.View;

/**
 * 
 * 执行回调后关闭Activity的点击监听器
 * 
 */
class FinishClickListener implements View.OnClickListener {
    FinishClickListener(ActionPanel.ActionCallback callback, Activity activity) {
        this.activity = activity;
        this.listener = callback;
    }

    final Activity activity;

    final ActionPanel.ActionCallback listener;

    @Override
    public void onClick(View view) {
        this.listener.performAction();
        // A null activity only runs the callback, and an activity already finishing is not asked
        // to finish again.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.finish();
        }

    }
}
