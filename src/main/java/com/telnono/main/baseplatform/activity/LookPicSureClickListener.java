package com.telnono.main.baseplatform.activity;

import android.app.Activity;
import android.view.View;

/**
 * The confirm button of the picture viewer: closes it with result code 10 (the pictures shown are
 * accepted).
 */
class LookPicSureClickListener implements View.OnClickListener {
    private final Activity activity;

    LookPicSureClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(10);
        activity.finish();
    }
}
