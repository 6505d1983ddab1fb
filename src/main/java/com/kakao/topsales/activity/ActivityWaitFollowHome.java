/*
 * Hosts a two-tab pager of follow-up customer lists: tab 0 for visits (fragment code "A") and tab
 * 1 for calls (code "R"). Each tab's fragment is built with its own sort-order string. Server
 * responses rewrite the tab titles with counts. Selecting a page swaps the head bar's sort icon to
 * match that tab's order. initListener, onResponse and onPageSelected all use headBar,
 * pagerAdapter or tabStrip, which are only set in initView.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.fragment.FollowCustomerListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述:待跟进列表
 */
public class ActivityWaitFollowHome extends TopsalesBaseActivity implements ViewPager.OnPageChangeListener {
	HeadBar headBar;
	ViewPager  viewPager ;
	/**
	 * Filled by the adapter's getItem each time a page fragment is created; the adapter
	 * constructor replaces it with a new empty list.
	 */
	List<Fragment> fragments ;
	private PagerSlidingTabStrip tabStrip;
	private WaitFollowPagerAdapter pagerAdapter;
	/**
	 * Read when the list fragments are created and when a page is selected; "desc" shows the
	 * down-arrow icon, any other value the up-arrow.
	 */
	String visitSortOrder = "desc", phoneSortOrder = "desc";
	/**
	 * The adapter shares this array by reference, so onResponse's in-place edits change the titles
	 * it reports; its length of 2 sets the page count.
	 */
	String[] tabTitles = {"来访","来电"};
	

	@Override
	protected void initView() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		viewPager = (ViewPager) findViewById(R.id.my_view_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);		
		viewPager = (ViewPager) findViewById(R.id.my_view_pager);
		// Creating the adapter also resets the outer fragments list, so this must happen before
		// any page is built.
		pagerAdapter = new WaitFollowPagerAdapter(getSupportFragmentManager(),tabTitles);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// Page changes reach this activity through the tab strip, which is what lets
		// onPageSelected refresh the sort icon.
		tabStrip.setOnPageChangeListener(this);
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabStrip.setTextColor(getResources().getColor(
				R.color.gray666));
		// 16 dp is converted to pixels for the strip's text size, so the result depends on screen
		// density.
		int tabTitleSize = ScreenUtils.dpToPx(16.0F);
		tabStrip.setTextSize(tabTitleSize);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_wait_follow_home);
	}

	@Override
	protected void initOther() {
		
	}

	@Override
	public void initListener() {
		// Starts with the down-arrow icon, matching the initial "desc" order of both tabs.
		headBar.setOtherBtnBg(R.drawable.ico_sorting_down, "", new SortOrderClickListener(this));
	}

	@Override
	public void initData() {
		
	}
	
	@Override
	public void onResponse(BaseResponse response) {
		int responseKey = response.getWhat();
		// 214 返回来电数, 215 返回来访数
		switch (responseKey) {
		case 214:
			// The payload must be an Integer; anything else fails the cast, and a null fails the
			// unboxing.
			int phoneCount = (Integer) response.getData();
			tabTitles[1] = "来电("+phoneCount+")";
			break;
		case 215:
			int visitCount = (Integer) response.getData();
			tabTitles[0] = "来访("+visitCount+")";
			break;
		}
		// Runs for every response key, including ones other than 214 and 215. For example, key 215
		// with data 3 leaves tab 0 titled "来访(3)" before the strip redraws its labels.
		pagerAdapter.setTitles(tabTitles);
		tabStrip.notifyDataSetChanged();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		return false;
	}

	class WaitFollowPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
		String[] titles;
		FollowCustomerListFragment visitFragment;
		FollowCustomerListFragment phoneFragment;

		public WaitFollowPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
			fragments = new ArrayList<Fragment>();
		}

		public void setTitles(String[] titles) {
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment is built here each time the pager asks for a page, and each call also
			// appends it to fragments.
			switch (position) {
			case 1:
				phoneFragment = new FollowCustomerListFragment(phoneSortOrder);
				phoneFragment.code = "R";
				fragments.add(phoneFragment);
				return phoneFragment;

			case 0:
				visitFragment = new FollowCustomerListFragment(visitSortOrder);
				visitFragment.code = "A";
				fragments.add(visitFragment);
				return visitFragment;
			}
			// Only positions 0 and 1 produce a fragment, which matches the two titles that
			// getCount reports.
			return null;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each tab keeps its own order, so switching tabs can flip the icon without any sort
		// change.
		if (position == 1) {
			if (phoneSortOrder.equals("desc")) {
				headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_down);
			} else
				headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_up);
		} else if (position == 0) {
			if (visitSortOrder.equals("desc")) {
				headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_down);
			} else { 
				headBar.getBtnOther().setImageResource(R.drawable.ico_sorting_up);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		
	}
	
}
