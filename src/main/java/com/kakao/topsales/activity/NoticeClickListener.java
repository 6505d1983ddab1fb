package com.kakao.topsales.activity;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {
	final ActivityNotice activity;

	NoticeClickListener(ActivityNotice t) {
		this.activity = t;
	}

	@Override
	public void onClick(View v) {
		// The "mark all read" button: the fragment marks every message read.
		this.activity.fragment.markAllRead();
	}
}
