package com.telnono.main.baseplatform.activity;

import android.view.Gravity;
import android.view.View;

/**
 * A long press on a picture of the viewer offers to save it (the save popup at the bottom).
 */
class BigPicLongClickListener implements View.OnLongClickListener {
    private final ActivityBigPic.BigPicPagerAdapter adapter;
    private final int position;

    BigPicLongClickListener(ActivityBigPic.BigPicPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.position = position;
        adapter.activity.popupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
        return true;
    }
}
