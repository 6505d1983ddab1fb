/*
 * Runs the multi-step home-page guide as a full-screen overlay of six step layouts, each closed by
 * tapping its image. initData reads GuideFrom, and updateGuideVisibility picks the first step:
 * 1001 and 1002 start at step one on first entry and at step six once the first-entry preference
 * is false, while 1003 shows only step five. Taps, and back for 1001 and 1002, advance through
 * steps one, three, four and six; tapping step two, five or six finishes. initView places step two
 * through a posted GuideLayoutPositioner and, for 1002 only, places steps one, three, four and six
 * from rectangles in the intent.
 */
package com.kakao.topsales.activity.guideActivity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.util.PreferenceHelper;

/**
 * 功能 引导用户操作：首页新手指引页面
 */
public class ActivityGuideHome extends TopsalesBaseActivity {
    private ImageView guideImage1;
    private ImageView guideImage2;
    private ImageView guideImage3;
    private ImageView guideImage4;
    private ImageView guideImage5;
    private ImageView guideImage6;
    private LinearLayout guideLayout1;
    /**
     * Package-private so GuideLayoutPositioner, in the same package, can read it and replace its
     * layout params.
     */
    LinearLayout guideLayout2;
    private LinearLayout guideLayout3;
    private LinearLayout guideLayout4;
    private LinearLayout guideLayout5;
    private LinearLayout guideLayout6;

    /**
     * Preference key for the first-entry flag; a missing value reads as true, and tapping step six
     * writes false.
     */
    public static String guideFirstEnterKey = "IsFirstEnterConsultantHome";
    /**
     * Entry code from the GuideFrom extra, 0 when absent; it picks the starting step and how back
     * behaves.
     */
    private int guideFrom;

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        return false;
    }

    @Override
    protected void initData() {
        guideFrom = getIntent().getIntExtra("GuideFrom", 0);
        // updateGuideVisibility dereferences every layout field, so initView must have run before
        // this.
        updateGuideVisibility();
    }

    private void updateGuideVisibility() {
        // For 1001 and 1002, steps two to five start hidden; for 1003, all but step five are
        // hidden. Any other code sets no visibility, so the layout's own values stand.
        switch (guideFrom) {
            case 1001:
            case 1002:
                //检查首次进入标志
                if (PreferenceHelper.getInstance().getBoolean(guideFirstEnterKey, true)) {
                    guideLayout1.setVisibility(View.VISIBLE);
                    guideLayout6.setVisibility(View.INVISIBLE);
                } else {
                    guideLayout1.setVisibility(View.INVISIBLE);
                    guideLayout6.setVisibility(View.VISIBLE);
                }
                guideLayout2.setVisibility(View.INVISIBLE);
                guideLayout3.setVisibility(View.INVISIBLE);
                guideLayout4.setVisibility(View.INVISIBLE);
                guideLayout5.setVisibility(View.INVISIBLE);
                break;
            case 1003:
                guideLayout1.setVisibility(View.INVISIBLE);
                guideLayout2.setVisibility(View.INVISIBLE);
                guideLayout3.setVisibility(View.INVISIBLE);
                guideLayout4.setVisibility(View.INVISIBLE);
                guideLayout5.setVisibility(View.VISIBLE);
                guideLayout6.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void initView() {
        guideImage1 = (ImageView) findViewById(R.id.iv_guide1);
        guideImage2 = (ImageView) findViewById(R.id.iv_guide2);
        guideImage3 = (ImageView) findViewById(R.id.iv_guide3);
        guideImage4 = (ImageView) findViewById(R.id.iv_guide4);
        guideImage5 = (ImageView) findViewById(R.id.iv_guide5);
        guideImage6 = (ImageView) findViewById(R.id.iv_guide6);
        guideLayout1 = (LinearLayout) findViewById(R.id.ll_guide1);
        guideLayout2 = (LinearLayout) findViewById(R.id.ll_guide2);
        guideLayout3 = (LinearLayout) findViewById(R.id.ll_guide3);
        guideLayout4 = (LinearLayout) findViewById(R.id.ll_guide4);
        guideLayout5 = (LinearLayout) findViewById(R.id.ll_guide5);
        guideLayout6 = (LinearLayout) findViewById(R.id.ll_guide6);

        Intent intent = getIntent();

        // These are the first view's Y position and height, each 0 when absent; the positioner
        // puts step two below their sum.
        int view1SecondStateHeight = intent.getIntExtra("View1Height", 0);
        int view1SecondStateY = intent.getIntExtra("View1Y", 0);
        // Posting defers the move to the view's message queue, so it runs after this setup
        // finishes rather than during it.
        guideLayout2.post(new GuideLayoutPositioner(this, view1SecondStateY, view1SecondStateHeight));


        // Only 1002 moves steps one, three, four and six; other codes keep the layout's positions.
        // With 1002, every rect read below must be in the intent, or the null rect throws.
        if (intent.getIntExtra("GuideFrom", 0) == 1002) {
            int statusHeight = intent.getIntExtra("StatusHeight", 0);

            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            //第一步指引文字
            Rect rect1 = intent.getParcelableExtra("GuideMessageRect");
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) guideLayout1.getLayoutParams();
            // The left margin lands a quarter of the way across the rect, and the top margin is
            // the rect height less the status bar. Rect (40,200,240,300) with status 60 gives left
            // 90 and top 40.
            lp1.setMargins(rect1.left + (rect1.centerX() - rect1.left) / 2, rect1.height() - statusHeight, 0, 0);
            guideLayout1.setLayoutParams(lp1);
            //第四步指引文字
            Rect rect4 = intent.getParcelableExtra("GuideTradeRect");
            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) guideLayout4.getLayoutParams();
            // The top sits twice the status height above the rect bottom, with a 10 dp right
            // margin.
            lp4.setMargins(0, rect4.bottom - statusHeight * 2, DensityUtil.dip2px(10.0F, mContext), 0);
            guideLayout4.setLayoutParams(lp4);
            LinearLayout.LayoutParams lp4Pop = (LinearLayout.LayoutParams) findViewById(R.id.iv_pop4).getLayoutParams();
            // The arrow's right margin is the distance from the rect centre to the screen's right
            // edge, less 15 dp: with width 1080, centerX 900, and 15 dp as 45 px, it is 135.
            lp4Pop.setMargins(0, 0, screenWidth - rect4.centerX() - DensityUtil.dip2px(15.0F, mContext), 0);
            findViewById(R.id.iv_pop4).setLayoutParams(lp4Pop);
            //第三步指引文字
            Rect rect3 = intent.getParcelableExtra("GuideTodoRect");
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) guideLayout3.getLayoutParams();
            lp3.setMargins(0, rect3.bottom - statusHeight * 2, DensityUtil.dip2px(10.0F, mContext), 0);
            guideLayout3.setLayoutParams(lp3);
            LinearLayout.LayoutParams lp3Pop = (LinearLayout.LayoutParams) findViewById(R.id.iv_pop3).getLayoutParams();
            // Unlike step four, no dp offset is subtracted, so this margin equals the distance
            // from the rect centre to the right edge.
            lp3Pop.setMargins(0, 0, screenWidth - rect3.centerX(), 0);
            findViewById(R.id.iv_pop3).setLayoutParams(lp3Pop);
            //第六步指引文字
            Rect rect6 = intent.getParcelableExtra("GuideMyRect");
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams lp6 = (RelativeLayout.LayoutParams) guideLayout6.getLayoutParams();
            // The bubble's right edge falls a quarter of the rect width right of its centre, and
            // its bottom a quarter of the rect height below the rect top. For rect
            // (900,1700,1080,1900) on a 1080x1920 display: centerX 990 and centerY 1800, so right
            // = 1080-990-45 = 45 and bottom = 1920-1700-50 = 170.
            lp6.setMargins(0,
                    0,
                    screenWidth - rect6.centerX() - (rect6.right - rect6.centerX()) / 2,
                    screenHeight - rect6.top - (rect6.bottom - rect6.centerY()) / 2);
            guideLayout6.setLayoutParams(lp6);
            LinearLayout.LayoutParams lp6Pop = (LinearLayout.LayoutParams) findViewById(R.id.iv_pop6).getLayoutParams();
            // The arrow inset is the bubble's quarter-width offset less 5 dp, which is 45 px minus
            // 5 dp in the example.
            lp6Pop.setMargins(0, 0, (rect6.right - rect6.centerX()) / 2 - DensityUtil.dip2px(5.0F, mContext), 0);
            findViewById(R.id.iv_pop6).setLayoutParams(lp6Pop);
        }
    }

    @Override
    protected void loadLayout() {
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activtity_guide_consultant_home);
        //设置Activity全屏
        Window window = getWindow();
        //去掉父容器内间距
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the MATCH_PARENT size below fill the screen.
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
        guideImage3.setOnClickListener(this);
        guideImage4.setOnClickListener(this);
        guideImage5.setOnClickListener(this);
        guideImage6.setOnClickListener(this);
    }

    @Override
    public void handleResponse(BaseResponse r) {

    }

    @Override
    public void onClick(View v) {
        // Each case hides its own step first. Step one leads to three, three to four and four to
        // six; steps two, five and six finish.
        switch (v.getId()) {
            case R.id.iv_guide1:
                guideLayout1.setVisibility(View.INVISIBLE);
                guideLayout3.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_guide2:
                guideLayout2.setVisibility(View.INVISIBLE);
                finish();
                break;
            case R.id.iv_guide3:
                guideLayout3.setVisibility(View.INVISIBLE);
                guideLayout4.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_guide4:
                guideLayout4.setVisibility(View.INVISIBLE);
                guideLayout6.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_guide5:
                guideLayout5.setVisibility(View.INVISIBLE);
                finish();
                break;
            case R.id.iv_guide6:
                guideLayout6.setVisibility(View.INVISIBLE);
                //标记首次引导已完成，并记录第六步引导已打开
                PreferenceHelper.getInstance().putBoolean(guideFirstEnterKey, false);
                PreferenceHelper.getInstance().putBoolean("IsOpenGuide6", true);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back follows the same chain as the taps but writes no preferences, so leaving by
            // back at step six keeps the first-entry flag. Any guideFrom other than 1001 to 1003
            // makes back finish at once.
            switch (guideFrom) {
                case 1001:
                case 1002:
                    // This branch advances only when step one alone shows among steps one, three,
                    // four and six. The branches are tested in chain order, so the earliest
                    // visible step wins.
                    if (guideLayout1.getVisibility() == View.VISIBLE && guideLayout3.getVisibility() == View.INVISIBLE &&
                            guideLayout4.getVisibility() == View.INVISIBLE && guideLayout6.getVisibility() == View.INVISIBLE) {
                        guideLayout1.setVisibility(View.INVISIBLE);
                        guideLayout3.setVisibility(View.VISIBLE);
                        guideLayout4.setVisibility(View.INVISIBLE);
                        guideLayout6.setVisibility(View.INVISIBLE);
                    } else if (guideLayout3.getVisibility() == View.VISIBLE && guideLayout4.getVisibility() == View.INVISIBLE) {
                        guideLayout3.setVisibility(View.INVISIBLE);
                        guideLayout4.setVisibility(View.VISIBLE);
                    } else if (guideLayout4.getVisibility() == View.VISIBLE) {
                        guideLayout4.setVisibility(View.INVISIBLE);
                        guideLayout6.setVisibility(View.VISIBLE);
                    } else if (guideLayout6.getVisibility() == View.VISIBLE) {
                        guideLayout6.setVisibility(View.INVISIBLE);
                        finish();
                    } else {
                        // Reached when none of steps one, three, four or six is showing, for
                        // example when only step two is visible.
                        finish();
                    }
                    break;
                case 1003:
                default:
                    finish();
                    break;
            }
            return true;
        }
        // Back is consumed above; every other key goes to super.
        return super.onKeyDown(keyCode, event);
    }
}
