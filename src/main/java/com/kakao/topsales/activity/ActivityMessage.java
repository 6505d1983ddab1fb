/*
 * Hosts the message centre: a ViewPager that switches between a notice list (NoticeFragment) and
 * an application list (MessageApplyFragment). There are two tab bars, one for managers and one for
 * everyone else, and isManager() decides which bar is shown, the order of the two fragments and
 * the page shown first. Tab clicks set the pager page and restyle the tabs through selectTab. Page
 * swipes reach onPageSelected, which does the same restyling and shows the "read all" button only
 * on the notice page. onResponse shows or hides the red dots for unread messages from the count
 * codes it receives.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.FragmentListPagerAdapter;
import com.kakao.topsales.fragment.MessageApplyFragment;
import com.kakao.topsales.fragment.NoticeFragment;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.EventStat;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息主页
 * 
 */
public class ActivityMessage extends TopsalesBaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * 返回
	 */
	private ImageView backButton;
	/**
	 * 一键已读
	 */
	private TextView readAllButton;
	/**
	 * 选项卡容器
	 */
	private ViewPager viewPager;
	/**
	 * 销售组
	 */
	private LinearLayout groupLayout;
	/**
	 * 经理组
	 */
	private LinearLayout groupManagerLayout;

	/**
	 * Its order depends on the role: for managers the application list comes first and the notices
	 * second, for others the reverse. markAllRead and the page indices in onClick rely on this
	 * order.
	 */
	private List<Fragment> fragments;

	private FragmentManager fragmentManager;
	/**
	 * 选项卡
	 */
	RelativeLayout applyTab;
	/**
	 * Notice tab in the non-manager bar; the two fields below form the manager bar.
	 */
	RelativeLayout messageTab;
	RelativeLayout applyManagerTab;
	RelativeLayout messageManagerTab;

	private TextView applyText;
	private TextView messageText;
	private TextView applyManagerText;
	private TextView messageManagerText;

	/**
	 * 申请红点
	 */
	ImageView applyDot;

	/**
	 * 消息红点
	 */
	ImageView messageDot;

	ImageView applyManagerDot;
	ImageView messageManagerDot;

	/**
	 * Only restyles tabs and logs a Umeng event; the caller must set the pager page itself.
	 */
	private void selectTab(int checkedId) {
		// 申请
		if (checkedId == R.id.rl_apply) {
			EventStat.onEvent(context, Event.B_XX_SQ);
			applyTab.setBackgroundResource(R.drawable.apply_right_select);
			messageTab.setBackgroundResource(R.drawable.apply_left_no_select);
			applyText.setTextColor(getResources().getColor(R.color.white));
			messageText.setTextColor(getResources().getColor(R.color.orange));
		}
		// 消息
		else if (checkedId == R.id.rl_message) {
			EventStat.onEvent(context, Event.B_XX_TZ);
			applyTab.setBackgroundResource(R.drawable.apply_right_no_select);
			messageTab.setBackgroundResource(R.drawable.apply_left_select);
			applyText.setTextColor(getResources().getColor(R.color.orange));
			messageText.setTextColor(getResources().getColor(R.color.white));
		}
		// 申请
		else if (checkedId == R.id.rl_apply_manager) {
			EventStat.onEvent(context, Event.B_XX_SQ);
			applyManagerTab.setBackgroundResource(R.drawable.apply_left_select);
			messageManagerTab.setBackgroundResource(R.drawable.apply_right_no_select);
			applyManagerText.setTextColor(getResources().getColor(R.color.white));
			messageManagerText.setTextColor(getResources().getColor(R.color.orange));
		}
		// 消息
		else if (checkedId == R.id.rl_message_manager) {
			EventStat.onEvent(context, Event.B_XX_TZ);
			applyManagerTab.setBackgroundResource(R.drawable.apply_left_no_select);
			messageManagerTab.setBackgroundResource(R.drawable.apply_right_select);
			applyManagerText.setTextColor(getResources().getColor(R.color.orange));
			messageManagerText.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * 标记已读
	 */
	private void markAllRead() {
		// Picks the NoticeFragment by role-based index; a wrong index would fail the cast with
		// ClassCastException.
		NoticeFragment fragmentNotice = null;
		if (isManager()) {
			fragmentNotice = (NoticeFragment) fragments.get(1);
		} else {
			fragmentNotice = (NoticeFragment) fragments.get(0);
		}

		if (fragmentNotice != null) {
			fragmentNotice.markAllRead();
		}
	}

	/**
	 * 根据未读消息数显示小红点
	 */
	@Override
	public void onResponse(BaseResponse response) {
		// Code 5003 hides both message dots. Code 210 carries the unread count as a decimal string
		// in the message. Other codes leave the dots unchanged.
		switch (response.getCode()) {
		case 5003:
			messageDot.setVisibility(View.GONE);
			messageManagerDot.setVisibility(View.GONE);
			break;
		case 210:
			// Integer.valueOf throws NumberFormatException on a message that isn't a number. A
			// count of 3 shows the dots, and 0 or less hides them.
			if (Integer.valueOf(response.getMessage()).intValue() > 0) {
				messageDot.setVisibility(View.VISIBLE);
				messageManagerDot.setVisibility(View.VISIBLE);
			} else {
				messageDot.setVisibility(View.GONE);
				messageManagerDot.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// Must run after initViews, because it uses viewPager.
		fragmentManager = getSupportFragmentManager();
		fragments = new ArrayList<Fragment>();
		/**
		 * 经理 通知 消息 列表
		 */
		if (isManager()) {
			MessageApplyFragment fragmentMessageApply = new MessageApplyFragment();
			fragments.add(fragmentMessageApply);
			NoticeFragment fragmentNotice = new NoticeFragment();
			fragments.add(fragmentNotice);
			FragmentListPagerAdapter messagePagerAdapter = new FragmentListPagerAdapter(fragmentManager,
					fragments);
			viewPager.setAdapter(messagePagerAdapter);
			viewPager.setOnPageChangeListener(this);
			// Page 1 in the manager order is the notice list.
			viewPager.setCurrentItem(1);

		}
		/**
		 * 普通 主管 申请消息列表
		 */
		else {
			NoticeFragment fragmentNotice = new NoticeFragment();
			fragments.add(fragmentNotice);
			MessageApplyFragment fragmentMessageApply = new MessageApplyFragment();
			fragments.add(fragmentMessageApply);
			FragmentListPagerAdapter messagePagerAdapter = new FragmentListPagerAdapter(fragmentManager,
					fragments);
			viewPager.setAdapter(messagePagerAdapter);
			viewPager.setOnPageChangeListener(this);
			// Page 0 in this order is the notice list.
			viewPager.setCurrentItem(0);

		}
	}

	@Override
	protected void initViews() {
		// 返回
		backButton = (ImageView) findViewById(R.id.img_back);
		// 一键已读
		readAllButton = (TextView) findViewById(R.id.tv_read_allmsg);
		// 内容container
		viewPager = (ViewPager) findViewById(R.id.vp_content);
		groupLayout = (LinearLayout) findViewById(R.id.rl_group);
		groupManagerLayout = (LinearLayout) findViewById(R.id.rl_group_manager);

		// Which bar is visible must match the fragment order chosen in initData. Managers start
		// with the read-all button hidden; onPageSelected shows it on their notice page.
		if (isManager()) {
			groupLayout.setVisibility(View.GONE);
			groupManagerLayout.setVisibility(View.VISIBLE);
			readAllButton.setVisibility(View.GONE);
		} else {
			groupLayout.setVisibility(View.VISIBLE);
			groupManagerLayout.setVisibility(View.GONE);
			readAllButton.setVisibility(View.VISIBLE);
		}

		// 申请消息文字
		applyText = (TextView) findViewById(R.id.txt_apply);
		messageText = (TextView) findViewById(R.id.txt_message);
		// 申请消息文字
		applyManagerText = (TextView) findViewById(R.id.txt_apply_manager);
		messageManagerText = (TextView) findViewById(R.id.txt_message_manager);

		applyDot = (ImageView) findViewById(R.id.img_point_apply);

		messageDot = (ImageView) findViewById(R.id.img_point_message);

		applyManagerDot = (ImageView) findViewById(R.id.img_point_apply_manager);

		messageManagerDot = (ImageView) findViewById(R.id.img_point_message_manager);

		applyTab = (RelativeLayout) findViewById(R.id.rl_apply);
		messageTab = (RelativeLayout) findViewById(R.id.rl_message);

		applyManagerTab = (RelativeLayout) findViewById(R.id.rl_apply_manager);
		messageManagerTab = (RelativeLayout) findViewById(R.id.rl_message_manager);
	}

	@Override
	protected void setContentLayout() {
		// The same layout holds both tab bars, and initViews hides one of them.
		setContentView(R.layout.activity_message_consultant);
	}

	@Override
	public void bindListeners() {
		// All four tabs are bound; only the visible bar can be tapped.
		applyTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);

		applyManagerTab.setOnClickListener(this);
		messageManagerTab.setOnClickListener(this);

		backButton.setOnClickListener(this);
		readAllButton.setOnClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		return false;
	}

	@Override
	public void onClick(View v) {
		// The page indices follow the non-manager order for rl_apply and rl_message and the
		// manager order for the _manager tabs.
		if (v.getId() == R.id.rl_apply) {
			viewPager.setCurrentItem(1);
			selectTab(R.id.rl_apply);
		} else if (v.getId() == R.id.rl_message) {
			viewPager.setCurrentItem(0);
			selectTab(R.id.rl_message);
		} else if (v.getId() == R.id.rl_apply_manager) {
			viewPager.setCurrentItem(0);
			selectTab(R.id.rl_apply_manager);
		} else if (v.getId() == R.id.rl_message_manager) {
			viewPager.setCurrentItem(1);
			selectTab(R.id.rl_message_manager);
		} else if (v.getId() == R.id.img_back) {
			this.finish();
		} else if (v.getId() == R.id.tv_read_allmsg) {
			markAllRead();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * pager选择改变
	 */
	@Override
	public void onPageSelected(int position) {
		// Mirrors onClick for swipes; the read-all button appears only on the notice page of each
		// role's order.
		if (isManager()) {
			if (position == 1) {
				viewPager.setCurrentItem(1);
				selectTab(R.id.rl_message_manager);
				readAllButton.setVisibility(View.VISIBLE);
			}
			else if (position == 0) {
				viewPager.setCurrentItem(0);
				selectTab(R.id.rl_apply_manager);
				readAllButton.setVisibility(View.GONE);
			}
		} else {
			// 申请页不显示标记已读
			if (position == 1) {
				// Page 1 holds the application list for non-managers, so read-all is hidden here.
				viewPager.setCurrentItem(1);
				selectTab(R.id.rl_apply);
				readAllButton.setVisibility(View.GONE);
			}
			else if (position == 0) {
				viewPager.setCurrentItem(0);
				selectTab(R.id.rl_message);
				readAllButton.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	protected void initPresenter() {

	}

	/**
	 * Returns the constant false.
	 */
	private boolean isManager() {
		return false;
	}

}
