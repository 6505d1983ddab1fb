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
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.fragment.MessageApplyFragment;
import com.kakao.topsales.fragment.NoticeFragment;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Message screen with two pages, applications and notices. Role flags 2 and 6 use the manager tab
 * group with applications at page 0. All other flags use the plain group with notices at page 0.
 */
public class ActivityMessageConsultant extends TopsalesBaseActivity
implements ViewPager.OnPageChangeListener {
    RelativeLayout applyLayout;
    RelativeLayout messageLayout;
    RelativeLayout applyManagerLayout;
    RelativeLayout messageManagerLayout;
    ImageView applyPointImage;
    ImageView messagePointImage;
    ImageView applyManagerPointImage;
    ImageView messageManagerPointImage;
    private TextView applyText;
    private TextView messageText;
    private TextView applyManagerText;
    private TextView messageManagerText;
    private TextView readAllText;
    private ImageView backImage;


    private LinearLayout groupLayout;
    private LinearLayout groupManagerLayout;


    private ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    /**
     * Only restyles the two tabs of one group and reports the event. It does not move the pager.
     */
    private void selectTab(int id) {
        if (id == R.id.rl_apply) {
            UmengEventReporter.reportEventByRole(context, Event.B_XX_SQ);
            applyLayout.setBackgroundResource(R.drawable.apply_right_select);
            messageLayout.setBackgroundResource(R.drawable.apply_left_no_select);
            applyText.setTextColor(getResources().getColor(R.color.white));
            messageText.setTextColor(getResources().getColor(R.color.orange));
        } else if (id == R.id.rl_message) {
            UmengEventReporter.reportEventByRole(context, Event.B_XX_TZ);
            applyLayout.setBackgroundResource(R.drawable.apply_right_no_select);
            messageLayout.setBackgroundResource(R.drawable.apply_left_select);
            applyText.setTextColor(getResources().getColor(R.color.orange));
            messageText.setTextColor(getResources().getColor(R.color.white));
        } else if (id == R.id.rl_apply_manager) {
            UmengEventReporter.reportEventByRole(context, Event.B_XX_SQ);
            applyManagerLayout.setBackgroundResource(R.drawable.apply_left_select);
            messageManagerLayout.setBackgroundResource(R.drawable.apply_right_no_select);
            applyManagerText.setTextColor(getResources().getColor(R.color.white));
            messageManagerText.setTextColor(getResources().getColor(R.color.orange));
        } else if (id == R.id.rl_message_manager) {
            UmengEventReporter.reportEventByRole(context, Event.B_XX_TZ);
            applyManagerLayout.setBackgroundResource(R.drawable.apply_left_no_select);
            messageManagerLayout.setBackgroundResource(R.drawable.apply_right_select);
            applyManagerText.setTextColor(getResources().getColor(R.color.orange));
            messageManagerText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        // The page order built here decides which index each tab click opens and which index
        // refreshCurrentFragment casts to NoticeFragment. All three must stay in step.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2 || SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 6) {
            MessageApplyFragment tabFragment1 = new MessageApplyFragment();
            fragments.add(tabFragment1);
            NoticeFragment tabFragment2 = new NoticeFragment();
            fragments.add(tabFragment2);

            FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(this);
        } else {
            NoticeFragment tabFragment1 = new NoticeFragment();
            fragments.add(tabFragment1);
            MessageApplyFragment tabFragment2 = new MessageApplyFragment();
            fragments.add(tabFragment2);
            FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(this);
        }
        // Page 0 is applications for flags 2 and 6 and notices for everyone else.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initView() {
        backImage = (ImageView) findViewById(R.id.img_back);
        readAllText = (TextView) findViewById(R.id.tv_read_allmsg);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        groupLayout = (LinearLayout) findViewById(R.id.rl_group);
        groupManagerLayout = (LinearLayout) findViewById(R.id.rl_group_manager);
        // Flags 2 and 6 start on applications, so "read all" stays hidden until the notice page is
        // selected.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2 || SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 6) {
            groupLayout.setVisibility(View.GONE);
            groupManagerLayout.setVisibility(View.VISIBLE);
            readAllText.setVisibility(View.GONE);
        } else {
            groupLayout.setVisibility(View.VISIBLE);
            groupManagerLayout.setVisibility(View.GONE);
            readAllText.setVisibility(View.VISIBLE);
        }

        applyText = (TextView) findViewById(R.id.txt_apply);
        messageText = (TextView) findViewById(R.id.txt_message);
        applyManagerText = (TextView) findViewById(R.id.txt_apply_manager);
        messageManagerText = (TextView) findViewById(R.id.txt_message_manager);
        applyPointImage = (ImageView) findViewById(R.id.img_point_apply);
        messagePointImage = (ImageView) findViewById(R.id.img_point_message);
        applyManagerPointImage = (ImageView) findViewById(R.id.img_point_apply_manager);
        messageManagerPointImage = (ImageView) findViewById(R.id.img_point_message_manager);
        applyLayout = (RelativeLayout) findViewById(R.id.rl_apply);
        messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
        applyManagerLayout = (RelativeLayout) findViewById(R.id.rl_apply_manager);
        messageManagerLayout = (RelativeLayout) findViewById(R.id.rl_message_manager);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_message_consultant);
    }

    @Override
    public void initListener() {
        applyLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        applyManagerLayout.setOnClickListener(this);
        messageManagerLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        readAllText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab-to-page mapping follows the fragment order in initData. For most roles apply is page
        // 1 and message is page 0. For flags 2 and 6 the two are reversed.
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
            finish();
        } else if (v.getId() == R.id.tv_read_allmsg) {
            refreshCurrentFragment();
        }
    }

    /**
     * The index must match where initData placed NoticeFragment: 1 for flags 2 and 6, 0 otherwise.
     * Any other fragment at that index makes the cast throw ClassCastException.
     */
    private void refreshCurrentFragment() {
        NoticeFragment f=null;
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2 || SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 6) {
            f = (NoticeFragment) fragments.get(1);
        } else {
            f = (NoticeFragment)fragments.get(0);
        }
        if (f != null) {
            f.markAllRead();
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse){
        // NoticeFragment sends these events with setCmd, the unread count as String data.
        switch (baseResponse.getCmd()) {
            case 210://未读通知数量
                // The data must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException. Both groups' dots are set because only one group is
                // visible.
                int count = Integer.valueOf((String) baseResponse.getData());
                if(count>0){
                    messagePointImage.setVisibility(View.VISIBLE);
                    messageManagerPointImage.setVisibility(View.VISIBLE);
                }else{
                    messagePointImage.setVisibility(View.GONE);
                    messageManagerPointImage.setVisibility(View.GONE);
                }
                break;
            // Hides both notice dots, as a zero count does.
            case 5003:
                messagePointImage.setVisibility(View.GONE);
                messageManagerPointImage.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps tab styling and the "read all" button in step with swipes. The button is shown
        // only while the notice page is selected.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2 || SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 6) {
            if (arg0 == 1) {
                viewPager.setCurrentItem(1);
                selectTab(R.id.rl_message_manager);
                readAllText.setVisibility(View.VISIBLE);
            } else if (arg0 == 0) {
                viewPager.setCurrentItem(0);
                selectTab(R.id.rl_apply_manager);
                readAllText.setVisibility(View.GONE);
            }
        } else {
            if (arg0 == 1) {
                viewPager.setCurrentItem(1);
                selectTab(R.id.rl_apply);
                readAllText.setVisibility(View.GONE);
            } else if (arg0 == 0) {
                viewPager.setCurrentItem(0);
                selectTab(R.id.rl_message);
                readAllText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
