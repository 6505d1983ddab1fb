/*
 * Shows one customer's follow-up history by hosting a FollowInformationFragment. initData reads
 * the Customer object stored in the intent under the key "customerKid", sets the title and puts
 * the fragment, created with that customer and the argument "1", into R.id.fragment_container.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.fragment.FollowInformationFragment;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

/**
 * 历史跟进
 */
public class ActivityHistoryFollow extends TopsalesBaseActivity {
    private HeadBar headBar;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_history_follow);
    }

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);
    }

    @Override
    protected void initState() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra holds a whole Customer, not a bare id. If the extra is missing,
        // getSerializableExtra returns null and null is passed on to the fragment.
        Customer customer = (Customer) intent.getSerializableExtra("customerKid");
        headBar.setTitleTvString("跟进历史");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();// 获得事务对象
        transaction.replace(R.id.fragment_container, FollowInformationFragment.newInstance(customer,"1"));
        // commitAllowingStateLoss commits even after the activity state has been saved. In that
        // case the fragment change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }
}
