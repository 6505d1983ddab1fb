/*
 * On click, finishes HeadBar's context, which the cast requires to be an Activity.
 */
package com.telnono.main.baseplatform.view;

import android.app.Activity;
import android.view.View;

 class HeadBarCloseListener implements View.OnClickListener {
    final HeadBar headBar;

    HeadBarCloseListener(HeadBar headBar) {
        this.headBar = headBar;
    }
    public void onClick(View v) {
        ((Activity) headBar.context).finish();
    }
}
