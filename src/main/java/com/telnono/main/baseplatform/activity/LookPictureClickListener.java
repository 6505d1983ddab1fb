/*
 * Click listener for pictures in ActivityLookPictrue's pager; each click calls the activity's
 * toggleBottom through the adapter's activity reference.
 */
package com.telnono.main.baseplatform.activity;

import android.view.View;

/**
     * 图片点击
     */
    class LookPictureClickListener implements View.OnClickListener {

        final ActivityLookPictrue.LookPicPagerAdapter adapter;

        LookPictureClickListener(ActivityLookPictrue.LookPicPagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.activity.toggleBottom();
        }
    }
