/*
 * Shows up to three guide pages in a RollViewPager with one dot per page, but only when the
 * activity is started with the extra "isFirst" set to true. Otherwise no pages are added and the
 * go button's click handler is fired at once. initLayout reads the flag, and initViews uses it to
 * choose between the two paths. createDots rebuilds the dot row and dotViews list from pageViews,
 * and both lists are passed to the pager.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.view.RollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class ActivityGuide extends TopsalesBaseActivity {
    /**
     * 显示点
     */
    private LinearLayout bottomLayout;
    /**
     * 每个Pager
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * 每个点
     */
    private List<View> dotViews = new ArrayList<View>();
    private TextView goButton;
    public static int requestCode = 2306;

    /**
     * 是否第一次打开
     */
    public boolean firstLaunch = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_guide);
        // initViews decides from firstLaunch whether to build the pages. This value must therefore
        // be set before initViews runs. A missing extra counts as false.
        firstLaunch = getIntent().getBooleanExtra("isFirst", false);
    }

    @Override
    public void onResponse(BaseResponse response) {
    }

    @Override
    protected void initState() {
    }

    @Override
    public void initViews() {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);

        View page1 = View.inflate(getApplicationContext(), R.layout.guidson1, null);
        View page2 = View.inflate(getApplicationContext(), R.layout.guidson2, null);
        View page3 = View.inflate(getApplicationContext(), R.layout.guidson3, null);

        // The button is looked up in page3 even when page3 is never added. This lets both branches
        // attach the listener and click it.
        goButton = (TextView) page3.findViewById(R.id.go);
        // 第一次打开，显示引导图
        if (firstLaunch) {

            pageViews.add(page1);
            pageViews.add(page2);
            pageViews.add(page3);
        } else {
            // performClick runs GuideClickListener straight away. pageViews stays empty, so the
            // pager below is built with no pages and no dots.
            goButton.setOnClickListener(new GuideClickListener(this));
            goButton.performClick();
        }

        createDots(pageViews.size());

        RollViewPager viewPager = new RollViewPager(context, pageViews, dotViews);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.removeAllViews();
        mainLayout.addView(viewPager, mParams);

        // After a first launch this is the only listener assignment. In the other branch it sets
        // the listener a second time after the click has already fired.
        goButton.setOnClickListener(new GuideClickListener(this));
    }

    /**
     * 创建点
     */
    private void createDots(int size) {
        bottomLayout.removeAllViews();
        dotViews.clear();

        // The dot count follows pageViews.size(), for example 3 dots after a first launch and none
        // otherwise.
        for (int i = 0; i < pageViews.size(); i++) {
            View dotView = new View(context);
            // Each dot is an 8dp square with 6dp of margin on the left and right, converted to
            // pixels with DensityUtil.dip2px.
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(DensityUtil.dip2px(8.0F), DensityUtil.dip2px(8.0F));
            margin.setMargins(DensityUtil.dip2px(6.0F), 0, DensityUtil.dip2px(6.0F), 0);
            dotView.setBackgroundResource(R.drawable.bg);
            dotView.setEnabled(true);
            bottomLayout.addView(dotView, margin);
            dotViews.add(dotView);
        }

        // 没有页面时不存在第一个点
        if (bottomLayout.getChildCount() > 0) {
            bottomLayout.getChildAt(0).setEnabled(false);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    public void onClick(View v) {

    }

}
