/*
 * Adapts an ActionPanel.ActionCallback to a View click listener: each click on the attached view
 * calls performAction on it.
 */
package com.telnono.main.baseplatform.view;

import android.view.View;

/**
 * 
 * 活动点击监听器
 * 
 */
class ActionClickListener implements View.OnClickListener {
    ActionClickListener(ActionPanel.ActionCallback callback) {
        this.listener = callback;
    }

    final ActionPanel.ActionCallback listener;

    @Override
    public void onClick(View view) {
        this.listener.performAction();
    }
}
