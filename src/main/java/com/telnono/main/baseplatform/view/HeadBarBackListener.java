/*
 * On click, finishes HeadBar's context; the cast requires that context to be an Activity.
 */
package com.telnono.main.baseplatform.view;

import android.app.Activity;
import android.view.View;

class HeadBarBackListener implements View.OnClickListener {
    final HeadBar headBar;

    HeadBarBackListener(HeadBar headBar) {
        this.headBar = headBar;
    }
    public void onClick(View v) {
        ((Activity)headBar.context).finish();
    }
}
