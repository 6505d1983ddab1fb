package com.telnono.main.baseplatform.mediapicker;

import android.view.View;

/**
 * Closes without setting a result, so the caller gets RESULT_CANCELED.
 */
class ActivityClipImage$1 implements View.OnClickListener {
	final ActivityClipImage activity;

	ActivityClipImage$1(ActivityClipImage activityclipimage) {
		this.activity = activityclipimage;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
