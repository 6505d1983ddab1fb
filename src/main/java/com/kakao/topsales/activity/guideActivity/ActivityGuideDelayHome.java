/*
 * Shows a one-step full-screen guide whose bubble is placed next to an on-screen rectangle passed
 * in the GuideMessageRect extra. loadLayout sets the content view and fills the screen. initView
 * looks up the views and computes the bubble and arrow margins from that rectangle and the display
 * height. initListener sends image taps to onClick. Tapping the image or pressing back hides the
 * bubble and finishes the activity.
 */
package com.kakao.topsales.activity.guideActivity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DensityUtil;

public class ActivityGuideDelayHome extends TopsalesBaseActivity {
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

        // The intent must carry GuideMessageRect; without it rect1 is null and the margin
        // arithmetic throws.
        Intent intent = getIntent();

        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        Rect rect1 = intent.getParcelableExtra("GuideMessageRect");
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        // The right margin is half of the rect's right half, a quarter of its width, and the
        // bottom margin is the distance from the rect's vertical centre to the display bottom. For
        // rect (600,100,720,160) on a 1920-pixel display: centerX 660 and centerY 130, giving
        // right margin 30 and bottom margin 1790.
        lp1.setMargins(0, 0, (rect1.right - rect1.centerX()) / 2, screenHeight - rect1.centerY());
        guideLayout.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp1Pop = (LinearLayout.LayoutParams) findViewById(R.id.iv_pop1).getLayoutParams();
        lp1Pop.gravity = Gravity.RIGHT;
        // The arrow is right-aligned inside the bubble, with a right margin 5 dp smaller than the
        // bubble's own; in the example that is 30 px minus 5 dp.
        lp1Pop.setMargins(0, 0, (rect1.right - rect1.centerX()) / 2 - DensityUtil.dip2px(5.0F, mContext), 0);
        findViewById(R.id.iv_pop1).setLayoutParams(lp1Pop);
    }

    @Override
    protected void loadLayout(){
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activtity_guide_delay_home);
        //设置Activity全屏
        Window window = getWindow();
        //去掉父容器内间距
        View decorView = window.getDecorView();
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
        if (v.getId() == guideImage.getId()) {
            guideLayout.setVisibility(View.INVISIBLE);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back hides the bubble and calls finish, then still passes the key on to super.
            guideLayout.setVisibility(View.INVISIBLE);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
