/*
 * Shows pending applications as two tab headers above a ViewPager, with a slide-out filter list
 * opened from the head bar. initViews looks up every view, so it must run after initLayout and
 * before initData and setupListeners, which use those fields. initData fills the pager with a
 * PendingApplyFragment and registers this activity for page changes. Header clicks in onClick and
 * swipes in onPageSelected both end in selectTab, which keeps the two headers' look in step with
 * the current page.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ApplyFilterAdapter;
import com.kakao.topsales.adapter.FragmentListPagerAdapter;
import com.kakao.topsales.fragment.PendingApplyFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title：ActivityApplyConsultant
 * @Description：待审申请
 */
public class ActivityApplyConsultant extends TopsalesBaseActivity implements ViewPager.OnPageChangeListener {
    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    ViewPager viewPager;
    List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private TextView visitApplyText, belongApplyText;
    ImageView visitPointImage;
    ImageView belongPointImage;
    RelativeLayout visitApplyLayout, belongApplyLayout;
    ApplyFilterAdapter adapter;
    MySlideLayout slideLayout;
    private ListView listView;

    /**
     * Takes a header layout id, not a page index. The chosen header gets the "select" background
     * and white text, and the other gets the "no_select" background and orange text. Any other id
     * leaves both headers unchanged.
     */
    void selectTab(int position) {
        if (position == R.id.rl_visit_apply) {
            visitApplyLayout.setBackgroundResource(R.drawable.apply_left_select);
            belongApplyLayout.setBackgroundResource(R.drawable.apply_right_no_select);

            visitApplyText.setTextColor(getResources().getColor(R.color.white));
            belongApplyText.setTextColor(getResources().getColor(R.color.orange));
        } else if (position == R.id.rl_belong_apply) {
            visitApplyLayout.setBackgroundResource(R.drawable.apply_left_no_select);
            belongApplyLayout.setBackgroundResource(R.drawable.apply_right_select);

            visitApplyText.setTextColor(getResources().getColor(R.color.orange));
            belongApplyText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        headBar.setTitleTvString(R.string.kk_wait_audit);
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        PendingApplyFragment pendingApplyFragment = new PendingApplyFragment();
        // The apply type is set on the fragment before it goes into the adapter, so the fragment
        // has it by the time the pager attaches it.
        pendingApplyFragment.applyType = "BrokerApplyLook";
        fragments.add(pendingApplyFragment);
        FragmentListPagerAdapter listPagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(listPagerAdapter);
        // Without this listener a swipe would change the page but leave the header highlight on
        // the old tab.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        viewPager = (ViewPager) findViewById(R.id.my_view_pager);
        viewPager.setCurrentItem(0);
        visitApplyText = (TextView) findViewById(R.id.txt_visit_apply);
        belongApplyText = (TextView) findViewById(R.id.txt_belong_apply);
        visitPointImage = (ImageView) findViewById(R.id.img_point_visit);
        belongPointImage = (ImageView) findViewById(R.id.img_point_belong);
        visitApplyLayout = (RelativeLayout) findViewById(R.id.rl_visit_apply);
        belongApplyLayout = (RelativeLayout) findViewById(R.id.rl_belong_apply);
        slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
        // The filter ListView belongs to the slide layout. Its adapter gets the activity's handler
        // so the adapter can post messages back to handleMessage.
        listView  = slideLayout.getListView();
        adapter = new ApplyFilterAdapter(context,handler);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apply_consultant);
    }

    @Override
    protected void setupListeners() {
        // Both header layouts report to onClick through this activity.
        visitApplyLayout.setOnClickListener(this);
        belongApplyLayout.setOnClickListener(this);
        // The head bar's middle area, the filter list items and the slide toggle each get their
        // own listener object, built with this activity.
        headBar.setImgView(R.drawable.ico_xialai);
        headBar.setImgView(true);
        headBar.setMiddleClickListener(new ApplyConsultantClickListener(this));
        listView.setOnItemClickListener(new ApplyConsultantItemClickListener(this));
        slideLayout.setToggleLisenter(new ApplyConsultantSlideListener(this));
    }

    @Override
    public void onClick(View v) {
        // Maps the left header to page 0 and the right header to page 1, then restyles the headers
        // to match.
        if (v.getId() == R.id.rl_visit_apply) {
            viewPager.setCurrentItem(0);
            selectTab(R.id.rl_visit_apply);
        } else if (v.getId() == R.id.rl_belong_apply) {
            viewPager.setCurrentItem(1);
            selectTab(R.id.rl_belong_apply);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onClick for swipes: page 0 highlights the visit header and page 1 the belong
        // header. Other positions change nothing.
        if (position == 0) {
            viewPager.setCurrentItem(0);
            selectTab(R.id.rl_visit_apply);
        } else if (position == 1) {
            viewPager.setCurrentItem(1);
            selectTab(R.id.rl_belong_apply);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
