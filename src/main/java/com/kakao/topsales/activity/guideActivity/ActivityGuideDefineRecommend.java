/*
 * Shows a one-step full-screen guide from the define-recommend layout and closes it when its image
 * is tapped. loadLayout sets the content view and widens the window to the screen, and initView
 * finds the image, layout and caption. initListener hooks the image to onClick, which reads
 * guideImage, so initView has to have run before either.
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

public class ActivityGuideDefineRecommend extends TopsalesBaseActivity {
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
        // Tapping outside the window does not dismiss the guide.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activtity_guide_delay_define_recommend);

        //设置Activity全屏
        Window window = getWindow();
        //去掉父容器内间距
        View decorView = window.getDecorView();
        // Removing the decor padding lets the MATCH_PARENT width and height below reach every
        // screen edge.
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
        // Other views are ignored; tapping the image hides the step and then finishes the
        // activity.
        if (v.getId() == guideImage.getId()) {
            guideLayout.setVisibility(View.INVISIBLE);
            finish();
        }
    }

}
