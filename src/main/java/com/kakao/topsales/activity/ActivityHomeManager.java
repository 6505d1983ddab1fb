/*
 * Runs the sales manager home screen. It shows a six-item shortcut grid, a three-page pager of
 * TradeSummaryFragment instances, a slide-out building list and three tiles counting today's
 * calls, today's visits and pending audits. initData sets up the adapters and then calls
 * registerPush, which sets the title and calls refreshOnResume to GET the manager index for the
 * current building. The reply comes back to handleMessage under R.id.get_index_manager, which
 * stores viewInfo, saves a preference, re-dispatches the data, and refreshes the counts and the
 * message button. handleResponse reacts to dispatched events by reloading, recording a sign-in, or
 * changing the unread count and the prompt flag. viewInfo is null until the first reply with code
 * 0, so handleResponse and updateMessageButton check it before use.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.HomeActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.adapter.BuildingAdapter;
import com.kakao.topsales.adapter.HomeGridAdapter;
import com.kakao.topsales.fragment.TradeSummaryFragment;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.HomeGrid;
import com.kakao.topsales.vo.MainViewInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.view.CirclFlow;
import com.telnono.main.baseplatform.view.DampView;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.NoScrollGridView;
import com.telnono.main.baseplatform.view.ThinTextView;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 经理首页  分主页面和列表页面
 *
 */
public class ActivityHomeManager extends HomeActivity {

    /**
     * Holds the six shortcuts from buildHomeGrids; GridItemClickListener chooses its target by
     * position in this grid.
     */
    protected NoScrollGridView gridView; //九宫格视图
    private ListView listView; //滑页面 的视图列表
    private ViewPager viewPager; // 分页视图

    MySlideLayout slideLayout; //滑动页面 布局
    HeadBar headBar;  // 头部
    DampView dampView; // 点击阴影部分 弹回

    BuildingAdapter listAdapter; //滑动页面 楼盘列表 适配器

    private ThinTextView phoneNumText; //电话 数量
    private ThinTextView auditNumText; //待审核 数量
    private ThinTextView visitNumText; //来访 数量

    private RelativeLayout phoneLayout;
    private RelativeLayout visitLayout;
    private RelativeLayout auditLayout;

    private HomePagerAdapter pagerAdapter;

    CirclFlow circleFlow;

    /**
     * Latest manager index data: null until handleMessage gets a reply with code 0, then replaced
     * by each later successful reply.
     */
    private MainViewInfo viewInfo;
    public final String firstEnterKey = "IsFirstEnterManagerHome";
    /**
     * Starts false, so the plain message icon shows until a 213 arrives, unless there are unread
     * messages.
     */
    private boolean promptShown = false;

    /**
     * The add order fixes grid positions 0 to 5, which GridItemClickListener maps to customers,
     * channel report, trade management, sales control, report and my settings; a reorder here must
     * be matched there.
     */
    private List<HomeGrid> buildHomeGrids() {
        List<HomeGrid> homeGrids = new ArrayList<>();
        homeGrids.add(new HomeGrid(R.drawable.ico_customer_selector, getResources().getString(R.string.kk_customer)));
        homeGrids.add(new HomeGrid(R.drawable.ico_home_ways_selector, getResources().getString(R.string.kk_channel)));
        homeGrids.add(new HomeGrid(R.drawable.icon_trade_selector, getResources().getString(R.string.kk_trade_management)));
        homeGrids.add(new HomeGrid(R.drawable.ico_control_selector, getResources().getString(R.string.kk_sales_information)));
        homeGrids.add(new HomeGrid(R.drawable.ico_report_selector, getResources().getString(R.string.kk_report)));
        homeGrids.add(new HomeGrid(R.drawable.ico_personal_selector, getResources().getString(R.string.kk_my_setting)));
        return homeGrids;
    }

    @Override
    public void handleResponse(BaseResponse response) {
        // What is checked before cmd, so a what 600 or 700 event is never handled by the cmd
        // switch below. A 600 reloads the home data without the loading dialog.
        if (response.getWhat() == 600) {
            refreshOnResume(false);
        } else if (response.getWhat() == 700) {
            // A 700 carries the point total in data, and the cast requires it to be an Integer.
            // Before viewInfo has loaded, the event is ignored.
            if (viewInfo != null) {
                viewInfo.setIsSign(true);
                viewInfo.setMyPoint((Integer) response.getData());
            }
        } else {
            switch (response.getCmd()) {
                case 209:
                    // A 209 that arrives before any data has loaded starts a reload without the
                    // dialog. The decrement below then applies only if viewInfo is set by the time
                    // of the next check.
                    if (viewInfo == null) {
                        refreshOnResume(false);
                    }
                    if (viewInfo != null) {
                        // Each 209 lowers the unread count by one, for example from 3 to 2. A
                        // count of 0 becomes -1, which updateMessageButton treats like 0 because
                        // it tests for > 0.
                        viewInfo.setUnReadSmsPushCount(viewInfo.getUnReadSmsPushCount() - 1);
                    }
                    updateMessageButton();
                    break;
                case 5003:
                    if (viewInfo != null) {
                        // A 5003 clears all unread messages at once, but only once data has
                        // loaded; before that there is nothing to update.
                        viewInfo.setUnReadSmsPushCount(0);
                        updateMessageButton();
                    }
                    break;
                case 213:
                    // 213 and 212 only toggle the prompt flag. The icon change happens in
                    // updateMessageButton and needs viewInfo to be loaded.
                    promptShown = true;
                    updateMessageButton();
                    break;
                case 212:
                    promptShown = false;
                    updateMessageButton();
                    break;
            }
        }
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.home_manager_viewpager);
        // Keeps two pages on each side alive, so with three pages all three TradeSummaryFragment
        // pages stay in place while swiping.
        viewPager.setOffscreenPageLimit(2);

        headBar = (HeadBar) findViewById(R.id.title);
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        visitLayout = (RelativeLayout) findViewById(R.id.rl_visit);
        auditLayout = (RelativeLayout) findViewById(R.id.rl_audit);
        phoneNumText = (ThinTextView) findViewById(R.id.tv_phone_num);
        visitNumText = (ThinTextView) findViewById(R.id.tv_visit_num);
        auditNumText = (ThinTextView) findViewById(R.id.tv_audit_num);
        circleFlow = (CirclFlow) findViewById(R.id.viewflow);
        slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
        // The building list lives inside the slide layout, so it is taken from slideLayout, which
        // therefore has to be looked up first.
        listView = slideLayout.getListView();

        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    /**
     * Must run before initViews, because every findViewById there needs this content view.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_home_manager);
    }

    @Override
    public void initData() {
        // context is used by the adapters, the request sender, the event reports and the inner
        // listeners, so it is set before any of them is created.
        context = this;

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        //九宫格展示
        BaseListAdapter<HomeGrid> gridAdapter = new HomeGridAdapter(context, handler);
        gridView.setAdapter(gridAdapter);
        gridAdapter.addItems(buildHomeGrids());
        headBar.requestFocus();

        listAdapter = new BuildingAdapter(context, handler); //ListView 的数据

        listView.setAdapter(listAdapter);

        // Every building whose kid equals the current building's kid is flagged as selected, so
        // duplicate kids mark more than one row. getCurrentBuilding must be non-null whenever the
        // user has a building list.
        List<Building> buildingList = AppUtils.getCurrentUser().getBuildingList(); //获取楼盘数据
        if (buildingList != null) {
            listAdapter.resetItems(buildingList);
            Building building = AppUtils.getCurrentBuilding();
            for (int i = 0; i < buildingList.size(); i++) {
                if (building.getKid() == buildingList.get(i).getKid()) {
                    buildingList.get(i).setSelected(true);
                }
            }
        }
        //弹回控件
        initDampView();
        //标题栏及首页数据
        registerPush();
    }

    @Override
    protected void bindListeners() {
        // Starts with the plain message icon; updateMessageButton later replaces the icon and
        // listener once viewInfo has loaded.
        headBar.setBackBtnBg(R.drawable.ico_message, "", new HomeManagerMessageClickListener(this));
        // Only users whose role module flag is 6 get the scan button.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 6) {
            headBar.setOtherBtnBg(R.drawable.icon_scan, "", new HomeManagerScanClickListener(this));
        }

        // Building switching from the title is offered only for two or more buildings. With a
        // null, empty or single-building list, no middle listener is set and setImgView(false) is
        // called.
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setMiddleClickListener(new HomeManagerRefreshClickListener(this));
        } else {
            headBar.setImgView(false);
        }

        slideLayout.setToggleLisenter(new HomeManagerSlideListener(this));
        listView.setOnItemClickListener(new HomeManagerBuildingClickListener(this));

        gridView.setOnItemClickListener(new GridItemClickListener());

        // The three count tiles route to this activity's onClick, which picks the target screen by
        // view id.
        phoneLayout.setOnClickListener(this);
        visitLayout.setOnClickListener(this);
        auditLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_customer) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityAddCustomer.class);
        } else if (v.getId() == R.id.rl_business) {
        } else if (v.getId() == R.id.rl_phone) {
            Intent i = new Intent();
            i.putExtra("title", "今日来电客户");
            // Type 1 goes with the incoming-calls title, and type 2 below goes with the visits
            // title, so the same ActivityToday screen serves both lists.
            i.putExtra("type", 1);
            i.setClass(this, ActivityToday.class);
            startActivity(i);
            UmengEventReporter.reportEvent(context, Event.C_ZJM_JRLD);
        } else if (v.getId() == R.id.rl_visit) {
            Intent i = new Intent();
            i.putExtra("title", "今日来访客户");
            i.putExtra("type", 2);
            i.setClass(this, ActivityToday.class);
            startActivity(i);
            UmengEventReporter.reportEvent(context, Event.C_ZJM_JRLF);
        } else if (v.getId() == R.id.rl_audit) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityTopsBrokerAudit.class);
            UmengEventReporter.reportEvent(context, Event.C_ZJM_DB);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to gridView runs the height adjustment later on the UI thread rather than inline
        // during resume. It also hands over the same rl_scroll container that initDampView uses.
        RelativeLayout rl_scroll = (RelativeLayout) findViewById(R.id.rl_scroll);
        gridView.post(new ListHeightAdjustRunnable(this, rl_scroll));
    }

    @Override
    protected void initExtras() {

    }

    /**
     * 设置标题栏并加载首页数据
     */
    public void registerPush() {
        // Sets the title to the current building and loads the home data with the loading dialog;
        // later reloads from handleResponse skip the dialog.
        headBar.setTitleTvString(AppUtils.getCurrentBuilding().getF_Title());
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setImgView(true);
        } else {
            headBar.setImgView(false);
        }
        refreshOnResume(true);
    }

    /**
     * 点击阴影部分 弹回
     */
    public void initDampView() {
        dampView = (DampView) findViewById(R.id.dampview);
        // The damp view is given rl_scroll as the container it pulls and springs back;
        // HomeManagerDampListener handles the return.
        dampView.setScrollContainer(findViewById(R.id.rl_scroll));
        dampView.setBackListener(new HomeManagerDampListener(this));
    }

    public void updateMessageButton() {
        // Each call replaces both the back button's icon and its click listener, so the latest
        // unread and prompt state decides which chat listener is active.
        if (viewInfo != null) {
            // Either unread messages or a pending prompt (set by cmd 213, cleared by 212)
            // switches to the prompt icon and its click listener.
            if (viewInfo.getUnReadSmsPushCount() > 0 || promptShown) {
                headBar.setBackBtnBg(R.drawable.ico_prompt_message, "", new HomeConsultantChatClickListenerB(this));
            } else {
                headBar.setBackBtnBg(R.drawable.ico_message, "", new HomeConsultantChatClickListener(this));
            }
        }
    }

    @Override
    public void refreshOnResume(boolean showLoading) {
        //首页主要数据
        HashMap<String, String> params = new HashMap<>();
        // The building id is sent as a string built by concatenation; for example, kid 42 becomes
        // "42".
        params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        // The reply goes to handler with what set to R.id.get_index_manager and is parsed into
        // MainViewInfo through the type token; handleMessage picks it up there.
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().indexManagerUrl, R.id.get_index_manager, handler, new HomeManagerViewInfoTypeToken(this).getType());
        // true only from registerPush; reloads triggered by events pass false, so they run without
        // the dialog.
        sender.setShowLoading(showLoading);
        new ApiRequestBuilder(sender, params, context).postStoredParams();
    }

    private void showCounts(MainViewInfo i) {
        // Concatenating with the empty string turns each count into display text; for example, 5
        // shows as "5".
        visitNumText.setText("" + i.getTodayIntentComeCount());
        phoneNumText.setText("" + i.getTodayIntentPhoneCount());
        auditNumText.setText("" + i.getUnconfirmedApply());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base handler runs first for every message; this method always returns false whatever
        // the outcome.
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.get_index_manager:
                KResponseResult result = (KResponseResult) msg.obj;
                // Only code 0 is applied. Any other code leaves the previous viewInfo and the
                // counts on screen unchanged.
                if (result.getCode() == 0) {
                    viewInfo = (MainViewInfo) result.getData();
                    // viewInfo is dereferenced here, so a reply with code 0 must carry data, or
                    // this line throws.
                    PreferenceHelper.getInstance().putInt("iscomelook", this.viewInfo.getIscomelook());

                    // Re-sends the fresh viewInfo as a what 217 response so other
                    // ResponseDispatcher listeners get the same data without a second request.
                    BaseResponse<MainViewInfo> broadcast = new BaseResponse<>();
                    broadcast.setCode(200);
                    broadcast.setWhat(217);
                    broadcast.setData(viewInfo);
                    ResponseDispatcher.getInstance().dispatch(broadcast);

                    showCounts(viewInfo);
                    updateMessageButton();
                }
                break;
        }
        return false;
    }

    /**
     * gridview点击事件
     *
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeManager.this, ActivityCustomer.class);
                    UmengEventReporter.reportEvent(context, Event.C_ZJM_KH);
                    break;
                case 1:

                    UmengEventReporter.reportEvent(context, Event.C_ZJM_QGQD);
                    intent.setClass(context, ActivityReportform.class);
                    intent.putExtra("ChartType", 1001);
                    intent.putExtra("UserType", 2001);
                    startActivity(intent);
                    break;
                case 2:
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeManager.this, ActivityTradeManagement.class);
                    break;
                case 3:
                    intent.setClass(ActivityHomeManager.this, ActivitySellControlTable.class);
                    // The sales control screen receives the building id as a long, widened from
                    // getKid.
                    intent.putExtra(ActivitySellControlTable.EXTRA_BUILDING_ID, (long) AppUtils.getCurrentBuilding().getKid());
                    intent.addFlags(0);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeManager.this, intent);

                    UmengEventReporter.reportEvent(context, Event.C_ZJM_XK);
                    break;
                case 4:
                    intent.setClass(context, ActivityReportform.class);
                    intent.putExtra("ChartType", 1002);
                    intent.putExtra("UserType", 2001);
                    startActivity(intent);
                    UmengEventReporter.reportEvent(context, Event.C_ZJM_BB);
                    break;
                case 5:
                    Bundle bundle = new Bundle();
                    // Hands the current viewInfo to ActivityMy as a Serializable extra; before the
                    // first successful load this extra is null.
                    bundle.putSerializable("mainViewInfo", viewInfo);
                    intent.putExtras(bundle);
                    intent.setClass(context, ActivityMy.class);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeManager.this, intent);
                    UmengEventReporter.reportEvent(context, Event.C_ZJM_WD);
                    break;
            }
        }
    }

    //所有页卡界面
    class HomePagerAdapter extends FragmentPagerAdapter {
        Fragment businessFragment;
        Fragment preordainFragment;
        Fragment ticketFragment;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    businessFragment = new TradeSummaryFragment().newInstance("business");
                    return businessFragment;
                case 1:
                    preordainFragment = new TradeSummaryFragment().newInstance("preordain");
                    return preordainFragment;
                case 2:
                    ticketFragment = new TradeSummaryFragment().newInstance("ticket");
                    return ticketFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

}
