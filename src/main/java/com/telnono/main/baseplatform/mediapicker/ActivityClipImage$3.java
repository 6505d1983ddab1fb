package com.telnono.main.baseplatform.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.telnono.main.baseplatform.util.file.AttachmentStore;
import com.telnono.main.baseplatform.util.storage.StorageType;
import com.telnono.main.baseplatform.util.storage.StorageUtil;

class ActivityClipImage$3 implements View.OnClickListener {
	final ActivityClipImage activity;

	ActivityClipImage$3(ActivityClipImage activityclipimage) {
		this.activity = activityclipimage;
	}

	/**
	 * Saves the clipped bitmap as head.png in image storage and returns its path in the srcpath
	 * extra with RESULT_OK. Every clip writes to the same file name.
	 */
	public void onClick(View view) {
		Bitmap bitmap = activity.mClipImageLayout.clip();
		String srcpath = StorageUtil.getWritePath("head.png", StorageType.TYPE_IMAGE);
		AttachmentStore.saveBitmap(bitmap, srcpath, true);
		Intent intent = new Intent();
		intent.putExtra("srcpath", srcpath);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
