/*
 * Shows a one-step full-screen guide from the define-define layout and closes it on a tap of its
 * image. loadLayout sets the content view and stretches the window over the screen, and initView
 * finds the image, layout and caption. initListener wires the image to onClick, which compares
 * against guideImage, so initView must run before both.
 */
package com.kakao.topsales.activity.guideActivity;

import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;

public class ActivityGuideDefineDefine extends TopsalesBaseActivity {
    private ImageView guideImage;
    private LinearLayout guideLayout;
    private TextView guideText;

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        guideImage = (ImageView) findViewById(R.id.iv_guide1);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide1);
        guideText = (TextView) findViewById(R.id.tv_guide1);

    }

    @Override
    protected void loadLayout() {
        // A touch outside the window will not dismiss the guide.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activtity_guide_delay_define_define);

        //设置Activity全屏
        Window window = getWindow();
        //去掉父容器内间距
        View decorView = window.getDecorView();
        // With the decor padding cleared, the MATCH_PARENT size below covers the whole screen.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {
        guideImage.setOnClickListener(this);
    }

    @Override
    public void handleResponse(BaseResponse r) {

    }


    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored; the image tap hides the step, then finishes the
        // activity.
        if (v.getId() == guideImage.getId()) {
            guideLayout.setVisibility(View.INVISIBLE);
            finish();
        }
    }

}
