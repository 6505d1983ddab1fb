/*
 * Three radio buttons switch between three CompeteCollectionFragment instances in one container.
 * Each fragment is created on first use with the same infoId and its own type string, "1", "2" or
 * "3". Fragments are kept in mFragments and hidden or shown rather than replaced, so each keeps
 * its state after it is first shown. initData must call initFragments before showFragment(0),
 * since the array is allocated there. The head bar's extra button is handled by
 * BidInformationClickListener.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.fragment.CompeteCollectionFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

/**
 * @Title：ActivityBidInformationData
 * @Description：竞品资料条件选择
 */
public class ActivityBidInformationData extends TopsalesBaseActivity {
    private HeadBar titleBar;
    private RadioButton tabOneButton;
    private RadioButton tabTwoButton;
    private RadioButton tabThreeButton;
    /**
     * Type strings passed to the fragments, one per tab in button order.
     */
    private final String typeOne = "1";
    private final String typeTwo = "2";
    private final String typeThree = "3";
    /**
     * Slot i holds the fragment for tab i and stays null until that tab is first shown.
     */
    public Fragment[] mFragments;
    /**
     * infoId stays 0 here, so every fragment receives the string "0".
     */
    int infoId = 0;

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        initFragments();//初始化frgment
        titleBar.setTitleTvString(getResources().getString(R.string.bid_info));
        //设置默认显示
        showFragment(0);
    }

    /**
     * 显示指定位置的fragment
     * @param position
     */
    public void showFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //隐藏所有的fragment
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        //获取需要显示的fragment  如果为null 就新建 然后加入fragment管理器
        if (position == 0) {
            if (mFragments[0] == null) {
                mFragments[0] = CompeteCollectionFragment.newInstance(infoId+"", typeOne);
                transaction.add(R.id.bid_info_data_view, mFragments[0]);
            }
        } else if (position == 1) {
            if (mFragments[1] == null) {
                mFragments[1] = CompeteCollectionFragment.newInstance(infoId+"", typeTwo);
                transaction.add(R.id.bid_info_data_view, mFragments[1]);
            }
        } else if (position == 2) {
            if (mFragments[2] == null) {
                mFragments[2] = CompeteCollectionFragment.newInstance(infoId+"", typeThree);
                transaction.add(R.id.bid_info_data_view, mFragments[2]);
            }
        }
        transaction.show(mFragments[position]);
        transaction.commit();
    }

    @Override
    protected void initViews() {
        titleBar = (HeadBar) findViewById(R.id.title_head);
        tabOneButton = (RadioButton) findViewById(R.id.btn1);
        // Tab click listeners are set here rather than in setupListeners. onClick maps the button
        // ids to positions.
        tabOneButton.setOnClickListener(this);
        tabTwoButton = (RadioButton) findViewById(R.id.btn2);
        tabTwoButton.setOnClickListener(this);
        tabThreeButton = (RadioButton) findViewById(R.id.btn3);
        tabThreeButton.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bid_info_data);
    }

    @Override
    protected void setupListeners() {
        // Sets the extra head bar button's background and its click handler in one call.
        titleBar.setOtherBtnBg(R.drawable.bg_figure, new BidInformationClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // btn1, btn2 and btn3 map to positions 0, 1 and 2.
        if (view.getId() == R.id.btn1) {
            showFragment(0);
        } else if (view.getId() == R.id.btn2) {
            showFragment(1);
        } else if (view.getId() == R.id.btn3) {
            showFragment(2);
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // Allocates three empty slots. showFragment fills each slot the first time its tab is
        // shown.
        mFragments = new Fragment[3];
    }
}
