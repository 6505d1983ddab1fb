package com.telnono.main.baseplatform.interfaces;

import android.view.View;

/**
 * The retry button of the empty / network-error view: asks for the list again.
 */
class RetryClickListener<T> implements View.OnClickListener {
    private final ActivityAbsIPullToReView<T> activity;

    RetryClickListener(ActivityAbsIPullToReView<T> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
