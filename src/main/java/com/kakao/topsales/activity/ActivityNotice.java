/*
 * Shows the notice list by hosting a NoticeFragment in the frame_notice container and by setting
 * up the title bar, whose right-hand text action goes to a NoticeClickListener built with this
 * activity. All the work happens in bindViews, and the other lifecycle hooks and callbacks are
 * empty.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.fragment.NoticeFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

public class ActivityNotice extends TopsalesBaseActivity {

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		return false;
	}

	@Override
	public void onResponse(BaseResponse response) {
	}

	/**
	 * Holds either the fragment that the fragment manager restored or the one newly added in
	 * bindViews.
	 */
	NoticeFragment fragment;

	@Override
	protected void bindViews() {
		// A new fragment is placed into the container only when none has been restored there.
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		fragment = (NoticeFragment) supportFragmentManager.findFragmentById(R.id.frame_notice);
		if (fragment == null) {
			fragment = new NoticeFragment();
			FragmentTransaction transaction = supportFragmentManager.beginTransaction();
			transaction.add(R.id.frame_notice, fragment);
			transaction.commit();
		}

		// headBar is assigned here without a declaration in this class, so it is a field inherited
		// from the base activity.
		headBar = (HeadBar) findViewById(R.id.title_head);
		headBar.setTitleTvString(R.string.kk_notice);
		headBar.setTvRight("\u4e00\u952e\u5df2\u8bfb", getResources().getColor(R.color.blue), new NoticeClickListener(this));
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_notice);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	public void onClick(View v) {

	}
}
