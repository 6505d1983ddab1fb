package com.kakao.topsales.activity;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {
	final ActivityNotice activity;

	NoticeClickListener(ActivityNotice t) {
		this.activity = t;
	}

	@Override
	public void onClick(View v) {
		// A tap only asks the activity's fragment to refresh its content.
		this.activity.fragment.refresh();
	}
}
