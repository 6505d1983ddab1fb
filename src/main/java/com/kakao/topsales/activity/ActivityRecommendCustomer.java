/*
 * Shows recommended customers as eleven swipeable category pages, each a
 * RecommendCustomerFragment, with a header title that carries the current page's record count.
 * Category order is fixed by initTitles and repeated in the popup grid titles and in reportEvent.
 * As a result, a position means the same category everywhere and equals the index string given to
 * each fragment. Fragments report counts through onRecordsNumberChanged, which stores them in
 * titleMaps and rebuilds the title. An arrow button opens a full-screen grid popup for jumping
 * between categories, and a separate search mode hosts its own fragment in the search container.
 * initView must run before initData, which uses its views and initPos.
 */
package com.kakao.topsales.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.RecommendGridAdapter;
import com.kakao.topsales.fragment.RecommendCustomerFragment;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityRecommendCustomer extends TopsalesBaseActivity implements RecommendCustomerFragment.OnRecordsCountListener {

    private HeadBar headBar;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;


    // 标题网格
    GridView gridView;
    /**
     * Shown in place of the tab strip while the category popup is open.
     */
    TextView switchText;
    RelativeLayout arrowLayout; // 按钮
    private ImageView arrowImage;
    /**
     * Full-screen, focusable popup built once in initPopup and reused by every showPopup call.
     */
    PopupWindow popupWindow;
    private View popupView;
    private RecommendGridAdapter popupAdapter;  // 切换标题弹窗的adapter


    private ArrayList<Fragment> fragments;  // fragment
    /**
     * One map per page, in page order; each holds "title", the first two also hold "type", and
     * "num" is added once a fragment reports its record count.
     */
    private List<Map<String,String>> titleMaps;  // 标题列表
    /**
     * Same title strings in the same order as titleMaps, feeding the popup grid.
     */
    ArrayList<String> titles; //标题
    /**
     * Page whose title the header shows; refreshTitle reads it and showPopup highlights it in the
     * grid.
     */
    int currentPos = 0;  // 当前位置
    /**
     * Page selected first; set from the toPos extra, otherwise 0.
     */
    private int initPos = 0;  // 初始位置


    LinearLayout searchLayout;  // 搜索布局
    private RelativeLayout searchBar; // 搜索框
    EditText searchEdit; // 搜索输入
    String searchKey = "";
    private PullToRefreshListView listView;   // 搜索结果列表

    RelativeLayout contentLayout; // 全部的内容
    FrameLayout searchContainer;  // 搜索内容
    /**
     * Separate instance created with the search flag true by initSearchFragment; it is not one of
     * the pager's fragments.
     */
    RecommendCustomerFragment searchFragment; // 搜索 fragment

    RelativeLayout tabLayout;

    @Override
    protected void initData() {

        // The search result list can be pulled from both ends.
        listView.setMode(PullToRefreshBase.Mode.BOTH); // 设置上拉刷新和下啦加载
        titleMaps = new ArrayList<>();
        fragments = new ArrayList<>();

        this.initTitles();  // 初始化 标题
        // The loop index is also the fragment's type string, so fragment i reports counts under
        // "i" and onRecordsNumberChanged maps them back to page i.
        for (int i = 0; i < titleMaps.size(); i++){ // 每个标题都对应创建一个 Fragment
            RecommendCustomerFragment fragment = RecommendCustomerFragment.newInstance(i + "", false);
            fragment.setListener(this);
            fragments.add(fragment);   // 添加到 fragment 列表里面
        }

        // Pager pages and tab labels are read from fragments and titleMaps, so both lists must be
        // complete before the adapter is set.
        viewPager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);

        headBar.setTitleTvString(getString(R.string.kk_customer_list));   // 设置标题
        headBar.setOtherBtnBg(R.drawable.icon_search, new RecommendCustomerSearchClickListener(this));  // 搜索按钮

        initPopup();
        // Runs last, once the pager and popup exist; ViewPager clamps an out-of-range position to
        // a valid page.
        viewPager.setCurrentItem(initPos); // 第几个标题
    }

    // 初始化查询 fragment
    final void initSearchFragment(){
        // Each call builds a new fragment, replaces whatever the container holds and points
        // searchFragment at it; commit schedules the change rather than applying it before this
        // method returns.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        searchFragment = RecommendCustomerFragment.newInstance("0", true);
        transaction.replace(R.id.fragment_search, searchFragment);
        transaction.commit();
    }

    // 初始化标题
    private void initTitles(){
        // Insertion order defines page positions 0 to 10; titles 3 to 11 carry no "type" key.
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "0");
        map1.put("title", getString(R.string.recommend_title1));
        titleMaps.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("type", "1");
        map2.put("title", getString(R.string.recommend_title2));
        titleMaps.add(map2);

        Map<String, String> map3 = new HashMap<>();
        map3.put("title", getString(R.string.recommend_title3));
        titleMaps.add(map3);

        Map<String, String> map4 = new HashMap<>();
        map4.put("title", getString(R.string.recommend_title4));
        titleMaps.add(map4);

        Map<String, String> map5 = new HashMap<>();
        map5.put("title", getString(R.string.recommend_title5));
        titleMaps.add(map5);

        Map<String, String> map6 = new HashMap<>();
        map6.put("title", getString(R.string.recommend_title6));
        titleMaps.add(map6);

        Map<String, String> map7 = new HashMap<>();
        map7.put("title", getString(R.string.recommend_title7));
        titleMaps.add(map7);

        Map<String, String> map8 = new HashMap<>();
        map8.put("title", getString(R.string.recommend_title8));
        titleMaps.add(map8);

        Map<String, String> map9 = new HashMap<>();
        map9.put("title", getString(R.string.recommend_title9));
        titleMaps.add(map9);

        Map<String, String> map10 = new HashMap<>();
        map10.put("title", getString(R.string.recommend_title10));
        titleMaps.add(map10);

        Map<String, String> map11 = new HashMap<>();
        map11.put("title", getString(R.string.recommend_title11));
        titleMaps.add(map11);

    }

    // 初始化 切换标题 弹窗
    private void initPopup(){

        // Inflated without a parent because the popup window supplies its own.
        popupView = this.getLayoutInflater().inflate(R.layout.activity_recommend_switch, null, false);
        gridView = (GridView)popupView.findViewById(R.id.gv_recommend);
        View blankView = popupView.findViewById(R.id.view_blank);  // 空白区域
        popupAdapter = new RecommendGridAdapter(context, handler);
        gridView.setAdapter(popupAdapter);

        // Must list the same titles in the same order as initTitles so that a grid position equals
        // a page position.
        titles = new ArrayList<>();
        titles.add(getString(R.string.recommend_title1));
        titles.add(getString(R.string.recommend_title2));
        titles.add(getString(R.string.recommend_title3));
        titles.add(getString(R.string.recommend_title4));
        titles.add(getString(R.string.recommend_title5));
        titles.add(getString(R.string.recommend_title6));
        titles.add(getString(R.string.recommend_title7));
        titles.add(getString(R.string.recommend_title8));
        titles.add(getString(R.string.recommend_title9));
        titles.add(getString(R.string.recommend_title10));
        titles.add(getString(R.string.recommend_title11));
        popupAdapter.addItems(titles);


        // Match-parent in both directions fills the screen, so the layout's blank area receives
        // taps outside the grid; the last argument makes the window focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 弹窗关闭监听
        popupWindow.setOnDismissListener(new RecommendDismissListener(this));

        // 选择 切换 标题
        gridView.setOnItemClickListener(new RecommendCategoryClickListener(this));

        // 点击空白区域
        blankView.setOnClickListener(new RecommendDismissClickListener(this));
    }


    @Override
    protected void initView() {

        arrowLayout = (RelativeLayout)findViewById(R.id.rl_arrow);
        switchText = (TextView)findViewById(R.id.tv_switch);
        arrowImage = (ImageView)findViewById(R.id.iv_arrow);

        headBar = (HeadBar) findViewById(R.id.header);
        viewPager = (ViewPager)findViewById(R.id.vp_recommend);
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.pst_tab);

        searchLayout = (LinearLayout)findViewById(R.id.ll_searchLayout);      // 搜索布局
        searchBar = (RelativeLayout)findViewById(R.id.rl_search);       // 搜索条  兼 入口
        searchEdit = (EditText)findViewById(R.id.et_search);         // 搜索输入
        listView = (PullToRefreshListView)findViewById(R.id.plv_search);
        contentLayout = (RelativeLayout)findViewById(R.id.rl_recommend_content);
        searchContainer = (FrameLayout)findViewById(R.id.fragment_search);
        tabLayout = (RelativeLayout)findViewById(R.id.rl_tab);


        //——————————设置 tab 属性——————————//
        tabStrip.setIndicatorColor(Color.parseColor("#0079c2")); // 指示条颜色
        tabStrip.setTextColor(Color.parseColor("#333333")); // 未选中的文字颜色
        tabStrip.setSelectedTextColor(Color.parseColor("#0079c2")); // 选中的文字颜色
        tabStrip.setTextSize(ScreenUtils.spToPx(16.0F)); // 设置文字大小

        // toPos must be a page position from 0 to 10, since refreshTitle indexes titleMaps with it
        // directly.
        if(getIntent().hasExtra("toPos")){   // 跳转到某个标题
            initPos = getIntent().getIntExtra("toPos", 0);
            currentPos = initPos;
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_recommend_customer);
    }

    @Override
    protected void initListener() {

        // Both views route to onClick, which tells them apart by id.
        searchBar.setOnClickListener(this);
        arrowLayout.setOnClickListener(this);
        this.tabStrip.setOnPageChangeListener(new RecommendPageChangeListener(this));


        // 搜索输入变化
        searchEdit.addTextChangedListener(new RecommendCustomerSearchWatcher(this));

    }

    public void refreshTitle(){
        // Builds the header text from the current page's map: title "A" with num "12" gives
        // "A(12)", and an empty or missing num shows the bare title.
        Map<String, String> map = titleMaps.get(currentPos);
        String title = map.get("title");
        String num = map.get("num");
        if(!TextUtils.isEmpty(num)){
            title = title + "(" + num + ")";
            headBar.setTitleTvString(title);   // 设置刷新后的标题
        } else {
            headBar.setTitleTvString(title);
        }
    }

    @Override
    public void onRecordsNumberChanged(String recFramworkKid, String number) {

        // An unparsable kid falls back to page 0 because the exception is swallowed, so its count
        // lands on the first page.
        int pos = 0;
        try {
            pos = Integer.parseInt(recFramworkKid);
        }catch (Exception e){
        }

        // The count is stored for its own page, but refreshTitle shows only currentPos, so a count
        // for another page appears when the title is next rebuilt for that page.
        titleMaps.get(pos).put("num", number);
        refreshTitle();  // 改变个数之后，标题也改变
    }


    @Override
    public void handleResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Tapping the search bar leaves search mode: the search layout hides, the category content
        // shows and the soft keyboard is dismissed.
        if(v.getId() == searchBar.getId()){
            searchLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (v.getId() == arrowLayout.getId()) {
            tabLayout.setBackgroundResource(R.color.bg_page);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_downt_to_up);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            // Fill-after keeps the arrow in its rotated state after the animation ends.
            animation.setFillAfter(true);
            animation.setInterpolator(linearInterpolator);
            arrowLayout.setAnimation(animation);
            animation.start();
            showPopup(v);
            switchText.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.GONE);
        }

    }

    private void showPopup(View v){
        popupWindow.setFocusable(true);  //设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部可触摸
        // A non-null background is needed for outside touches to dismiss a PopupWindow on some
        // platform releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 0);
        // The highlight is set from currentPos after showing, so the grid marks the page now in
        // view.
        popupAdapter.setSelectedPosition(currentPos);  // 设置选中的下标
        popupAdapter.notifyDataSetChanged();

    }

    final void reportEvent(int position) {
        // Cases follow the page order from initTitles; positions outside 0 to 10 report nothing.
        switch (position) {
            case 0:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_QB);
                break;
            case 1:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_DJD);
                break;
            case 2:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_YX);
                break;
            case 3:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_WX);
                break;
            case 4:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_LS);
                break;
            case 5:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_SX);
                break;
            case 6:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_DK);
                break;
            case 7:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_DF);
                break;
            case 8:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_RC);
                break;

            case 9:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_RG);
                break;
            case 10:
                UmengEventReporter.reportEventByRole(context, Event.E_KH_CJ);
                break;
        }
    }

    @Override
    protected void initOther() {

    }


    /**
     * Inner class, so it reads the activity's fragments and titleMaps directly; page count and
     * titles always follow those lists.
     */
    public class TitlePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter{

        public TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence)titleMaps.get(position).get("title");
        }
    }
}
