/*
 * Shows a two-page message screen in a ViewPager, with applications on page 0 and notices on page
 * 1, and two header tabs that mirror the current page. Tab clicks only move the pager; the pager's
 * onPageSelected callback then restyles the tabs through switchTab, so the styling follows the
 * page rather than the click. initView must run before initData and initListener, since both use
 * the views it looks up, and it styles the notices tab to match the pager starting on page 1.
 * Events delivered to onResponse drive the dot on the notices tab, and the read-all text forwards
 * to the NoticeFragment at index 1.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivityMessageManager extends TopsalesBaseActivity implements
        ViewPager.OnPageChangeListener {

    RelativeLayout applyLayout, notificationLayout;
    private ImageView backImage;
    private TextView applyText;
    ImageView applyPointImage, notificationPointImage;
    private TextView notificationText;
    private TextView readAllText;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    /**
     * Holds the two pages in pager order; onClick casts index 1 to NoticeFragment, so the order
     * built in initData must stay as it is.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreateExtra() {

    }

    @Override
    public void onResponse(BaseResponse response) {
        // Cmds not listed here are ignored (NoticeFragment sends these events with setCmd).
        switch (response.getCmd()) {
            // unread notification count
            case 210:
                // The count arrives as a String, and a value that isn't a decimal integer makes
                // Integer.valueOf throw. For example "3" shows the dot, while "0" or a negative
                // count hides it.
                int numMsg = Integer.valueOf((String) response.getData());
                if (numMsg > 0) {
                    notificationPointImage.setVisibility(View.VISIBLE);
                } else {
                    notificationPointImage.setVisibility(View.GONE);
                }

                break;
            // all messages marked as read
            case 5003:
                notificationPointImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Styles the header for the given tab id. The chosen side gets its selected background and
     * white text, and the other side gets its unselected background and orange text. The read-all
     * text is shown only on the notices tab. Each call also reports an analytics event for the
     * chosen tab, including the call from initView, and any other id changes nothing.
     */
    void switchTab(int layoutId) {
        if (layoutId == R.id.rl_apply) {
            UmengEventReporter.reportEventByRole(context, Event.C_XX_SQ);
            applyLayout.setBackgroundResource(R.drawable.apply_left_select);
            notificationLayout
                    .setBackgroundResource(R.drawable.apply_right_no_select);
            applyText.setTextColor(getResources().getColor(R.color.white));
            notificationText.setTextColor(getResources().getColor(
                    R.color.orange));
            readAllText.setVisibility(View.GONE);
        } else if (layoutId == R.id.rl_notication) {
            UmengEventReporter.reportEventByRole(context, Event.C_XX_TZ);
            applyLayout.setBackgroundResource(R.drawable.apply_left_no_select);
            notificationLayout
                    .setBackgroundResource(R.drawable.apply_right_select);
            applyText.setTextColor(getResources().getColor(R.color.orange));
            notificationText
                    .setTextColor(getResources().getColor(R.color.white));
            readAllText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    public void initData() {
        this.fragmentManager = getSupportFragmentManager();
        this.fragments = new ArrayList<Fragment>();
        MessageApplyFragment messageApplyFragment = new MessageApplyFragment();
        fragments.add(messageApplyFragment);
        NoticeFragment noticeFragment = new NoticeFragment();
        fragments.add(noticeFragment);
        FragmentListPagerAdapter mPagerAdapter = new FragmentListPagerAdapter(
                fragmentManager, fragments);
        this.viewPager.setAdapter(mPagerAdapter);
        // Starts on the notices page. The listener is attached only after this, so this first
        // selection never reaches onPageSelected; the matching tab style comes from the switchTab
        // call in initView instead.
        this.viewPager.setCurrentItem(1);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findViewById(R.id.img_back);
        this.viewPager = (ViewPager) findViewById(R.id.my_view_pager);
        applyText = (TextView) findViewById(R.id.txt_apply);
        notificationText = (TextView) findViewById(R.id.txt_notication);
        applyPointImage = (ImageView) findViewById(R.id.img_point_apply);
        notificationPointImage = (ImageView) findViewById(R.id.img_point_notication);
        applyLayout = (RelativeLayout) findViewById(R.id.rl_apply);
        notificationLayout = (RelativeLayout) findViewById(R.id.rl_notication);
        readAllText = (TextView) findViewById(R.id.tv_read_allmsg);
        switchTab(R.id.rl_notication);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_message_manager);
    }

    @Override
    public void initListener() {
        applyLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        readAllText.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_apply) {
            // Only moves the pager; the tab restyling happens when onPageSelected fires.
            this.viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.rl_notication) {
            this.viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_read_allmsg) {
            ((NoticeFragment) fragments.get(1)).markAllRead();
        }

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Positions other than 0 and 1 are ignored, and with two fragments none occur. Setting the
        // page that is already selected leaves the pager where it is, and switchTab then applies
        // the matching style.
        if (arg0 == 0) {
            this.viewPager.setCurrentItem(0);
            switchTab(R.id.rl_apply);
        } else if (arg0 == 1) {
            this.viewPager.setCurrentItem(1);
            switchTab(R.id.rl_notication);
        }

    }
}
