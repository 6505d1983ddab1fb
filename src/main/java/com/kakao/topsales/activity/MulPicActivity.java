/*
 * Shows a list of picture paths handed over through the launching intent. The static start method
 * packs the list under the "basePictures" extra. initData reads it back once initViews has found
 * the picture view, and passes it to that view with false as the second argument. The head bar is
 * only looked up here.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.kakao.topsales.R;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc 功能描述 显示图片
 */
public class MulPicActivity extends BaseNewActivity {


    private HeadBar headBar;
    private SelectPicView selectPicView;
    private List<String> pictures;

    public static void start(Activity activity, List<String> basePictures) {
        Intent intent = new Intent(activity, MulPicActivity.class);
        // The list travels as a Serializable extra, so the list passed in must be a serializable
        // implementation such as ArrayList, or the cast fails.
        intent.putExtra("basePictures", (Serializable) basePictures);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Reads the same key that start wrote; an intent without that extra leaves pictures
            // null, and null is still passed on below.
            pictures = (List<String>) getIntent().getSerializableExtra("basePictures");
        }
        selectPicView.setPictures(pictures, false);
    }


    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        selectPicView = (SelectPicView) findViewById(R.id.select_pic_view);
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroyGuide() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mul_pic);
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public void onResponse(BaseResponse result) {

    }

    @Override
    public void onClick(View view) {

    }
}
