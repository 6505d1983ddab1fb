/*
 * Keeps the home screen's circle indicator in step with its pager by passing each newly selected
 * page index to setSeletion. Scroll offsets and scroll state changes are ignored.
 */
package com.kakao.topsales.activity;

import androidx.viewpager.widget.ViewPager;

class HomeConsultantPageListener implements ViewPager.OnPageChangeListener{
	final ActivityHomeConsultant activity;

	HomeConsultantPageListener(ActivityHomeConsultant t) {
		this.activity = t;
	}

	@Override
	public void onPageSelected(int position) {
		activity.circleFlow.setSeletion(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
