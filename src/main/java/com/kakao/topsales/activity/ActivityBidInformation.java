/*
 * Hosts one BidInfoGraphFragment under a titled head bar. initData sets the title and puts a new
 * fragment instance into the bid_info_view container. It depends on initViews having already
 * assigned titleBar. The network, message and click callbacks do nothing here.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.fragment.BidInfoGraphFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

/**
 * @Title：ActivityBidInformation
 * @Description：竞品资料
 */
public class ActivityBidInformation extends TopsalesBaseActivity {
    private HeadBar titleBar;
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
        titleBar.setTitleTvString(getResources().getString(R.string.bid_info));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment the container already holds before adding the new
        // instance.
        transaction.replace(R.id.bid_info_view, BidInfoGraphFragment.newInstance());
        transaction.commit();
    }

    @Override
    protected void initViews() {
        titleBar = (HeadBar) findViewById(R.id.title_head);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bid_info);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onClick(View view) {

    }

}
