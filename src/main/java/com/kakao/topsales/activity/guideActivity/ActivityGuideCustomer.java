/*
 * Shows a two-step full-screen guide over the customer page. loadLayout sets the content view and
 * stretches the window, initView looks up the views, and initData picks the caption pair from the
 * GuideFrom extra. initListener routes both image taps to onClick. Tapping the first image, or
 * pressing back, moves from step one to step two; tapping the second image, or pressing back in
 * any other state, closes the activity. initData writes to the text views, so initView must have
 * run first.
 */
package com.kakao.topsales.activity.guideActivity;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;

/**
 * 客户页面新手引导
 *
 */
public class ActivityGuideCustomer extends TopsalesBaseActivity {
    private ImageView guideImage1;
    private ImageView guideImage2;
    private LinearLayout guideLayout1;
    private LinearLayout guideLayout2;
    private TextView guideText1;
    private TextView guideText2;
    /**
     * Entry code from the GuideFrom extra, 0 when absent; it is only read in initData.
     */
    private int guideFrom;

    @Override
    protected void initData() {
        guideFrom = getIntent().getIntExtra("GuideFrom", 0);
        // 1001 selects the consultant captions and 1002 the manager captions; any other value,
        // including the default 0, leaves both captions as the layout defines them.
        if (guideFrom == 1001) {
            guideText1.setText(getString(R.string.guide_consultant_customer_msg1));
            guideText2.setText(getString(R.string.guide_consultant_customer_msg2));
        } else if (guideFrom == 1002) {
            guideText1.setText(getString(R.string.guide_manager_customer_msg1));
            guideText2.setText(getString(R.string.guide_manager_customer_msg2));
        }
    }

    @Override
    protected void initView() {
        guideImage1 = (ImageView) findViewById(R.id.iv_guide1);
        guideImage2 = (ImageView) findViewById(R.id.iv_guide2);
        guideLayout1 = (LinearLayout) findViewById(R.id.ll_guide1);
        guideLayout2 = (LinearLayout) findViewById(R.id.ll_guide2);
        guideText1 = (TextView) findViewById(R.id.tv_guide1);
        guideText2 = (TextView) findViewById(R.id.tv_guide2);
    }

    @Override
    protected void loadLayout() {
        // A touch outside the window does not close the guide, and the window is then sized to
        // fill the screen so the guide covers the page beneath.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activtity_guide_consultant_customer);

        //设置Activity全屏
        Window window = getWindow();
        //去掉父容器内间距
        View decorView = window.getDecorView();
        // Without the decor padding, the MATCH_PARENT width and height below reach the screen
        // edges.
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
        guideImage1.setOnClickListener(this);
        guideImage2.setOnClickListener(this);
    }

    @Override
    public void handleResponse(BaseResponse r) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == guideImage1.getId()) {
            guideLayout1.setVisibility(View.INVISIBLE);
            guideLayout2.setVisibility(View.VISIBLE);
        } else if (v.getId() == guideImage2.getId()) {
            guideLayout2.setVisibility(View.INVISIBLE);
            // Only the second image closes the activity; the first only swaps which step is
            // visible.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // This is the same advance as tapping the first image, taken only while step one shows
            // and step two does not; the key is then reported unhandled with false.
            if (guideLayout1.getVisibility() == View.VISIBLE && guideLayout2.getVisibility() == View.INVISIBLE) {
                guideLayout1.setVisibility(View.INVISIBLE);
                guideLayout2.setVisibility(View.VISIBLE);
                return false;
            } else {
                // Any other state, such as step two already showing, closes the guide and consumes
                // the back key.
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
