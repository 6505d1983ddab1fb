/*
 * Handles a tap on a photo in single-select mode. Without clip, the path goes back to the caller
 * as the "photoPath" extra with RESULT_OK, and the activity closes. With clip, the same extra
 * starts ClipImageActivity, and any result is delivered under request code 100.
 */
package com.xg.photoselectlibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xg.photoselectlibrary.inner.PhotoBean;

/**
 * 点击后单选，需要时剪切
 */
class SingleSelectItemClickListener implements View.OnClickListener {
    final PhotoSingleSelectActivity.PhotoGridAdapter adapter;
    final PhotoBean bean;

    SingleSelectItemClickListener(PhotoSingleSelectActivity.PhotoGridAdapter adapter, PhotoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.clip) {
            Intent intent = new Intent();
            intent.putExtra("photoPath", bean.getPath());
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
            // overridePendingTransition takes effect only right after finish or startActivity,
            // which is why it follows each of them.
            adapter.activity.overridePendingTransition(R.anim.empty_anim, R.anim.pop_window_out);
        } else {
            Intent intent = new Intent(adapter.activity.activity, ClipImageActivity.class);
            intent.putExtra("photoPath", bean.getPath());
            adapter.activity.activity.startActivityForResult(intent, 100);
            adapter.activity.activity.overridePendingTransition(R.anim.pop_window_in, R.anim.empty_anim);
        }

    }
}
