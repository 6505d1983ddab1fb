package com.telnono.main.baseplatform.mediapicker;

import android.view.View;

/**
 * Also closes with no result, leaving the caller with RESULT_CANCELED.
 */
class ActivityClipImage$2 implements View.OnClickListener {
	final ActivityClipImage activity;

	ActivityClipImage$2(ActivityClipImage activityclipimage) {
		this.activity = activityclipimage;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
