/*
 * Static about screen: onCreate sets the activity_about_topsales layout, and initViews caches
 * references to the head bar, logo, version text and two contact rows. No data is loaded, no
 * listeners are bound, and clicks and responses are ignored.
 */
package com.kakao.topsales.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

public class ActivityAboutTopsales extends TopsalesBaseActivity
{
    //头布局
    private HeadBar headBar;
    //主体
    private RelativeLayout aboutLayout;
    //上方TOP logo 图片
    private ImageView logoImage;

    private TextView versionText;

    private RelativeLayout emailLayout;

    private RelativeLayout wechatLayout;


    @Override
    public boolean handleMessage(Message msg)
    {
        // Adds nothing of its own; every message goes to the base class handler.
        return super.handleMessage(msg);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initViews()
    {
        // Only caches the views; none of them is given text or a listener here.
        headBar = (HeadBar)findViewById(R.id.title_head);
        //头布局
        aboutLayout = (RelativeLayout)findViewById(R.id.rl_about);
        //主体
        logoImage = (ImageView)findViewById(R.id.img_topsales);
        //上方TOP logo 图片
        versionText =(TextView) findViewById(R.id.tx_about_topsales);
        emailLayout = (RelativeLayout)findViewById(R.id.rl_email);
        //邮箱
        wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechat);
        //微信

    }

    @Override
    protected void initLayout()
    {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onLoadFailed() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleResponse(BaseResponse response)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set here, after super.onCreate, rather than in the empty initLayout.
        setContentView(R.layout.activity_about_topsales);

    }
}
