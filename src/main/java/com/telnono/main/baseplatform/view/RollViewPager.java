/*
 * Pages through a fixed list of page views handed to the three-argument constructor, which also
 * installs an inner adapter and a DotIndicatorListener built from the dot views. The adapter adds
 * each page view to the pager when a page is instantiated, removes it when destroyed, and uses the
 * view itself as the page key.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 带圆点指示的轮播ViewPager
 */
public class RollViewPager extends ViewPager {

	private List<View> dotViews;
	private List<View> pageViews;
	private Context context;
	private RollPagerAdapter adapter;

	public RollViewPager(Context context) {
		super(context);
	}

	public RollViewPager(Context context, List<View> mPageViews,
			List<View> mDotViews) {
		super(context);
		this.dotViews = mDotViews;
		this.context = context;
		this.pageViews = mPageViews;
		adapter = new RollPagerAdapter();
		this.setAdapter(adapter);
		this.setOnPageChangeListener(new DotIndicatorListener(this, mDotViews));
	}

	public RollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	class RollPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A view can have only one parent, so a page view must not already be attached
			// elsewhere when the pager asks for it.
			View view = pageViews.get(position);
			((RollViewPager) container).addView(view);
			return view;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((RollViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return arg0 == arg1;
		}
	}

}
