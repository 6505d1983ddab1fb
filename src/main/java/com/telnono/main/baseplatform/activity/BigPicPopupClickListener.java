/*
 * Saves the picture that was last long-pressed in the viewer. The long-click listener sets
 * activity.position before it shows the popup, the load callback fills activity.bitmaps, and this
 * listener reads both and writes the bitmap as a JPEG through CacheUtil.
 */
package com.telnono.main.baseplatform.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.telnono.main.baseplatform.util.CacheUtil;
import com.telnono.main.baseplatform.util.ToastUtil;

import java.io.ByteArrayOutputStream;

/**
 * The save button of the viewer's popup: saves the long-pressed picture into the picture folder.
 */
class BigPicPopupClickListener implements View.OnClickListener {
    private final ActivityBigPic activity;

    BigPicPopupClickListener(ActivityBigPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        // Two cases end in the not-loaded toast: an index past the array, and a slot that is still
        // null because that page has not finished or its load failed.
        Bitmap bitmap = activity.position < activity.bitmaps.length ? activity.bitmaps[activity.position] : null;
        if (bitmap == null) {
            ToastUtil.showToast(activity, "图片未加载完成");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // The file is named by the current time in milliseconds, and a null path returned by
        // saveFile is reported as a failure.
        String path = CacheUtil.saveFile(activity, null, System.currentTimeMillis() + ".jpg", out.toByteArray());
        ToastUtil.showToast(activity, path != null ? "图片已保存到" + path : "保存失败");
    }
}
