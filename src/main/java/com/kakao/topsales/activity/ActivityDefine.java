/*
 * Shows a tabbed customer list whose pages come from DefineStatusPagerAdapter. It opens on a tab
 * chosen from the "define_type" intent extra and reports an analytics event for each tab. On first
 * entry it launches a one-time guide screen, tracked by a boolean preference, and
 * showRecommendGuide offers a second one-time guide. The live screen is published in the static
 * instance field from initData until it is destroyed.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.guideActivity.ActivityGuideDefineAll;
import com.kakao.topsales.activity.guideActivity.ActivityGuideDefineRecommend;
import com.kakao.topsales.adapter.DefineStatusPagerAdapter;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.PagerSlidingTabStrip;

public class ActivityDefine extends TopsalesBaseActivity {
	/**
	 * Static handle to the current screen; it is set in initData and cleared in onDestroy.
	 */
	public static ActivityDefine instance;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private int defineType;

	/**
	 * Maps tab positions 0 to 4 to one event each; any other index reports nothing.
	 */
	final void trackTabEvent(int index) {
		switch (index) {
		case 0:
			UmengEventReporter.reportEventByRole(context, Event.E_KH_QB);
			break;
		case 1:
			UmengEventReporter.reportEventByRole(context, Event.E_KH_DJD);
			break;
		case 2:
			UmengEventReporter.reportEventByRole(context, Event.E_KH_YX);
			break;
		case 3:
			UmengEventReporter.reportEventByRole(context, Event.E_KH_WX);
			break;
		case 4:
			UmengEventReporter.reportEventByRole(context, Event.E_KH_LS);
			break;
		}
	}

	@Override
	protected void initData() {
		// A missing extra gives 0, which selects the plain list title and the first tab.
		defineType = getIntent().getIntExtra("define_type", 0);
		if(defineType == 1000 || defineType == 1001)
			headBar.setTitleTvString(R.string.kk_customer_define_list);
		else 
			headBar.setTitleTvString(R.string.kk_customer_list);
		// Relies on the adapter attached in initViews; for example, define_type 1001 opens tab 4.
		viewPager.setCurrentItem(getTabIndex(defineType));
		showHomeGuide();
		instance = this;
	}

	@Override
	protected void initViews() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
		viewPager = (ViewPager) findViewById(R.id.viewpager_customer);
		viewPager.setAdapter(new DefineStatusPagerAdapter(context,getSupportFragmentManager()));
		tabStrip.setViewPager(viewPager);
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.blue));
		tabStrip.setIndicatorColor(Color.parseColor("#0079c2"));
		tabStrip.setTextColor(Color.parseColor("#333333"));
		tabStrip.setSelectedTextColor(Color.parseColor("#0079c2"));
		tabStrip.setTextSize(ScreenUtils.spToPx(16.0F));
	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_define);
	}

	@Override
	protected void initListeners() {
		headBar.setTvRight(getResources().getString(R.string.kk_again_recommend), getResources().getColor(R.color.color_4c4c4c),new DefineRecommendClickListener(this));		
		tabStrip.setOnPageChangeListener(new DefinePageChangeListener(this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		return false;
	}

	/**
	 * 1000 maps to tab 1, 1001 to tab 4, and any other value to tab 0. These are the same two
	 * values that switch the title in initData.
	 */
	private int getTabIndex(int defineType) {
		if (1000 == defineType)
			return 1;
		if (1001 == defineType)
			return 4;
		return 0;
	}

	/**
	 * 第一次进来显示首页引导
	 */
	private void showHomeGuide() {
		// The preference defaults to true, so the guide opens only while the key is unset or true.
		// Writing false afterwards keeps it from showing again.
		if (PreferenceHelper.getInstance().getBoolean(homeGuideKey, true)) {
			startActivity(new Intent(context, ActivityGuideDefineAll.class));
			PreferenceHelper.getInstance().putBoolean(homeGuideKey, false);
		}
	}

	private final String homeGuideKey = "IsFirstEnterDelayDefineHome";

	/**
	 * 重推荐引导
	 */
	final void showRecommendGuide() {
		// Same one-shot pattern as the home guide but with its own key, so each guide is shown at
		// most once, independently of the other.
		if (PreferenceHelper.getInstance().getBoolean(recommendGuideKey, true)) {
			startActivity(new Intent(context,
					ActivityGuideDefineRecommend.class));
			PreferenceHelper
					.getInstance()
					.putBoolean(recommendGuideKey, false);
		}
	}

	private final String recommendGuideKey = "IsFirstEnterDelayDefineRecommend";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only if it still points here, so a newer screen that has already
		// replaced it is not wiped when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResponse(BaseResponse response) {
		
	}
}
