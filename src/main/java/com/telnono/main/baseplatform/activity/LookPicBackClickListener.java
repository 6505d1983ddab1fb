package com.telnono.main.baseplatform.activity;

import android.app.Activity;
import android.view.View;

/**
 * The back area of the picture viewer: closes it without a result.
 */
class LookPicBackClickListener implements View.OnClickListener {
    private final Activity activity;

    LookPicBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
