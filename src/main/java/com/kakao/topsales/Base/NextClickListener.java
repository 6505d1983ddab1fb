/*
 * Click handler that passes the click straight to NodeActivity.confirmDiscard and keeps no state
 * of its own.
 */
package com.kakao.topsales.Base;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    NextClickListener(NodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDiscard();
    }

    private final NodeActivity activity;
}
