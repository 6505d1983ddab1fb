/*
 * Home screen with a three-page ViewPager of HomeStatFragments, a grid of six shortcuts, today's
 * phone, visit and apply counts, and a slide-out list of buildings. initViews binds the views,
 * initListeners wires the clicks, and initData fills the adapters, marks the current building and
 * calls registerPush. registerPush sets the title and calls refreshOnResume(true) to request the
 * index data. handleMessage stores the returned MainViewInfo, saves its iscomelook flag, updates
 * the message icon, re-dispatches the data as a type 217 response and fills in the counts.
 * onResponse handles dispatched events that reload the data or change the unread count, the
 * sign-in points or messagePrompt. mainViewInfo and messagePrompt together decide which message
 * icon is shown.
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
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.HomeActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.adapter.BuildingAdapter;
import com.kakao.topsales.adapter.HomeGridAdapter;
import com.kakao.topsales.fragment.HomeStatFragment;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.rn.activity.FundActivity;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.umeng.Event;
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
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.NoScrollGridView;
import com.telnono.main.baseplatform.view.ThinTextView;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityHomeConsultant extends HomeActivity {

    /**
     * Maps pager positions 0, 1 and 2 to HomeStatFragments created with "business", "preordain"
     * and "ticket". The three fields keep the most recent instance made for each position.
     */
    class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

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
                    new HomeStatFragment();
                    businessFragment = HomeStatFragment.newInstance("business");
                    return businessFragment;

                case 1:
                    new HomeStatFragment();
                    preordainFragment = HomeStatFragment.newInstance("preordain");
                    return preordainFragment;

                case 2:
                    new HomeStatFragment();
                    ticketFragment = HomeStatFragment.newInstance("ticket");
                    return ticketFragment;
            }
            // getCount is 3, so the pager only asks for positions 0 to 2, and this null is not
            // reached through it.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    HeadBar headBar;
    private ViewPager viewPager;
    private ThinTextView applyNumText;
    private ThinTextView visitNumText;
    private ThinTextView phoneNumText;
    private RelativeLayout applyLayout;
    private RelativeLayout visitLayout;
    private RelativeLayout phoneLayout;
    BuildingAdapter buildingAdapter;
    protected NoScrollGridView gridView;
    Intervalbutton addCustomerButton;
    MySlideLayout slideLayout;
    DampView dampView;
    private ListView listView;
    /**
     * Set by cmd 213 and cleared by cmd 212. refreshMessageIcon combines it with the unread count,
     * so either one can turn on the prompt icon.
     */
    private boolean messagePrompt = false;
    /**
     * Stays null until the first successful index response. refreshMessageIcon and the onResponse
     * branches check for null, but grid position 5 passes it on as it is.
     */
    private MainViewInfo mainViewInfo;
    private RelativeLayout creditsLayout;
    CirclFlow circleFlow;

    /**
     * The order of these items is the position order that HomeGridClickListener switches on (0
     * customers up to 5 my settings). Reordering them here means changing the switch too.
     */
    private List<HomeGrid> buildGridItems() {
        List<HomeGrid> items = new ArrayList<HomeGrid>();
        items.add(new HomeGrid(R.drawable.ico_customer_selector, getResources().getString(R.string.kk_customer)));
        items.add(new HomeGrid(R.drawable.ico_follow_selector, getResources().getString(R.string.kk_wait_follow)));
        items.add(new HomeGrid(R.drawable.icon_trade_selector, getResources().getString(R.string.kk_trade_management)));
        items.add(new HomeGrid(R.drawable.ico_control_selector, getResources().getString(R.string.kk_sales_information)));
        items.add(new HomeGrid(R.drawable.ico_home_funds_selector, getResources().getString(R.string.kk_home_fund)));
        items.add(new HomeGrid(R.drawable.ico_personal_selector, getResources().getString(R.string.kk_my_setting)));
        return items;
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only code 0 updates anything. Other codes leave mainViewInfo and the counts as they
        // were.
        if (msg.what == R.id.get_index_adviser) {
            KResponseResult responseResult = (KResponseResult) msg.obj;
            if (responseResult.getCode() == 0) {
                mainViewInfo = (MainViewInfo) responseResult.getData();
                PreferenceHelper.getInstance().putBoolean("iscomelook", mainViewInfo.getIscomelook());
                refreshMessageIcon();

                // Wraps the new MainViewInfo in a BaseResponse with code 200 and type 217, so
                // other dispatcher listeners get the same data without making their own request.
                BaseResponse response = new BaseResponse();
                response.setCode(200);
                response.setType(217);
                response.setData(mainViewInfo);
                ResponseDispatcher.getInstance().dispatch(response);

                showTodayStats(mainViewInfo);
            }
        }

        return false;
    }

    @Override
    public void initData() {

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        BaseListAdapter<HomeGrid> gridAdapter = new HomeGridAdapter(context, handler);
        gridView.setAdapter(gridAdapter);
        gridAdapter.addItems(buildGridItems());

        headBar.requestFocus();

        buildingAdapter = new BuildingAdapter(context, handler);
        listView.setAdapter(buildingAdapter);

        // If the user has no building list, the slide-out list stays empty. Otherwise every
        // building whose kid matches the current building's kid is marked selected.
        List<Building> buildings = AppUtils.getCurrentUser().getBuildingList();
        if (buildings != null) {
            buildingAdapter.resetItems(buildings);
            Building currentBuilding = AppUtils.getCurrentBuilding();
            for (int i = 0; i < buildings.size(); i++) {
                if (currentBuilding.getKid() == buildings.get(i).getKid()) {
                    buildings.get(i).setSelected(true);
                }
            }
        }
        // registerPush runs last because it sends the first index request, with the loading dialog
        // shown.
        initDampView();
        registerPush();
    }

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.home_manager_viewpager);
        // A limit of 2 on each side of the current page keeps all three pages alive whichever one
        // is shown.
        viewPager.setOffscreenPageLimit(2);
        creditsLayout = (RelativeLayout) findViewById(R.id.rl_credits);
        addCustomerButton = (Intervalbutton) findViewById(R.id.btn_add_customer);
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        visitLayout = (RelativeLayout) findViewById(R.id.rl_visit);
        applyLayout = (RelativeLayout) findViewById(R.id.rl_apply);
        phoneNumText = (ThinTextView) findViewById(R.id.tv_phone_num);
        visitNumText = (ThinTextView) findViewById(R.id.tv_visit_num);
        applyNumText = (ThinTextView) findViewById(R.id.tv_apply_num);
        circleFlow = (CirclFlow) findViewById(R.id.viewflow);
        // Assigned with the other views, as initListeners (run before initData) binds them.
        slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
        listView = slideLayout.getListView();
        viewPager.setOnPageChangeListener(new HomeConsultantPageListener(this));
    }

    @Override
    protected void initState() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_home_consultant);
    }

    @Override
    protected void initListeners() {
        // Starts with the plain message icon. Once data has loaded, refreshMessageIcon replaces
        // this icon and its listener.
        headBar.setBackBtnBg(R.drawable.ico_message, "", new HomeMessageClickListener(this));
        headBar.setOtherBtnBg(R.drawable.icon_scan, "", new HomeScanClickListener(this));
        // The title only acts as a building switcher when the session holds more than one
        // building, the same test registerPush uses for the arrow.
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setMiddleClickListener(new HomeRefreshClickListener(this));
        } else {
            headBar.setImgView(false);
        }

        slideLayout.setToggleLisenter(new HomeSlideListener(this));

        listView.setOnItemClickListener(new HomeBuildingItemClickListener(this));
        // The add button and the three stat layouts all go to onClick, which tells them apart by
        // view id.
        addCustomerButton.setOnClickListener(this);
        gridView.setOnItemClickListener(new HomeGridClickListener());
        phoneLayout.setOnClickListener(this);
        visitLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_customer) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityAddCustomer.class);
            MobclickAgent.onEvent(context, Event.B_ZJM_KHDJ.getValue());
        } else if (v.getId() == R.id.rl_phone) {
            // Both today lists open ActivityToday. Type 1 with a calls title is used for phones
            // and type 2 with a visits title for visits.
            Intent intent = new Intent();
            intent.putExtra("title", "今日来电客户");
            intent.putExtra("type", 1);
            intent.setClass(this, ActivityToday.class);
            startActivity(intent);
            MobclickAgent.onEvent(context, Event.B_ZJM_JRLD.getValue());
        } else if (v.getId() == R.id.rl_visit) {
            Intent intent = new Intent();
            intent.putExtra("title", "今日来访客户");
            intent.putExtra("type", 2);
            intent.setClass(this, ActivityToday.class);
            startActivity(intent);
            MobclickAgent.onEvent(context, Event.B_ZJM_JRLF.getValue());
        } else if (v.getId() == R.id.rl_apply) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityTopsBrokerAudit.class);
        }
    }

    /**
     * Positions match the order of buildGridItems. Only positions 3 and 5 use the shared intent,
     * passing the current building's kid and mainViewInfo respectively.
     */
    class HomeGridClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeConsultant.this, ActivityCustomer.class);
                    MobclickAgent.onEvent(context, Event.B_ZJM_KH.getValue());
                    break;

                case 1:
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeConsultant.this, ActivityWaitFollowHome.class);
                    MobclickAgent.onEvent(context, Event.B_ZJM_DGJ.getValue());
                    break;

                case 2:
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeConsultant.this, ActivityTradeManagement.class);
                    break;

                case 3:
                    intent.setClass(ActivityHomeConsultant.this, ActivitySellControlTable.class);
                    // The building kid is widened to long because that is the type stored under
                    // EXTRA_BUILDING_ID.
                    intent.putExtra(ActivitySellControlTable.EXTRA_BUILDING_ID, (long) AppUtils.getCurrentBuilding().getKid());
                    intent.addFlags(0);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeConsultant.this, intent);
                    MobclickAgent.onEvent(context, Event.B_ZJM_XK.getValue());
                    break;

                case 4:
                    FundActivity.start(ActivityHomeConsultant.this);
                    break;

                case 5:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mainViewInfo", mainViewInfo);
                    intent.putExtras(bundle);
                    intent.setClass(context, ActivityMy.class);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeConsultant.this, intent);
                    MobclickAgent.onEvent(context, Event.B_ZJM_WD.getValue());
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RelativeLayout scrollView = (RelativeLayout) findViewById(R.id.rl_scroll);
        // post queues LayoutHeightRunnable on the UI thread, so it runs after onResume returns
        // instead of during it.
        viewPager.post(new LayoutHeightRunnable(this, scrollView));
    }

    public void registerPush() {
        // 设置楼盘的名字
        final String buildingName = AppUtils.getCurrentBuilding().getF_Title();
        headBar.setTitleTvString(buildingName);
        // The switch arrow is shown only when there is more than one building. The home data is
        // then requested with the loading dialog.
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setImgView(true);
        } else {
            headBar.setImgView(false);
        }
        refreshOnResume(true);
    }

    public void initDampView() {
        // The damp view treats R.id.rl_scroll as its scroll container, and
        // HomeConsultantRefreshListener is attached as its back listener.
        dampView = (DampView) findViewById(R.id.dampview);
        dampView.setScrollContainer(findViewById(R.id.rl_scroll));
        dampView.setBackListener(new HomeConsultantRefreshListener(this));
    }

    /**
     * Shows the prompt icon when there are unread pushes or messagePrompt is set, and the plain
     * icon otherwise. For example, an unread count of 0 with messagePrompt true gives the prompt
     * icon. Before the first load it does nothing, so a flag set by cmd 213 only shows up after
     * handleMessage calls this again.
     */
    public void refreshMessageIcon() {
        if (mainViewInfo != null) {
            if (mainViewInfo.getUnReadSmsPushCount() > 0 || messagePrompt) {
                headBar.setBackBtnBg(R.drawable.ico_prompt_message, "", new HomeConsultantMessageClickListener(this));
            } else {
                headBar.setBackBtnBg(R.drawable.ico_message, "", new HomeConsultantClickListener(this));
            }
        }
    }

    @Override
    public void refreshOnResume(boolean showLoading) {
        // Sends only the current building's kid. After a building switch, calling this again
        // fetches that building's home data.
        Map<String, String> apiParameter = new HashMap();

        apiParameter.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        // The result arrives in handleMessage under R.id.get_index_adviser. showLoading goes to
        // setShowLoading, and reloads triggered by responses pass false.
        HttpRequestSender mRequest = new HttpRequestSender(context, apiParameter, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().indexAdviserUrl, R.id.get_index_adviser, handler,
                new HomeMainViewToken(ActivityHomeConsultant.this).getType());
        mRequest.setShowLoading(showLoading);
        new ApiRequestBuilder(mRequest, apiParameter, context).postStoredParams();
    }

    @Override
    public void onResponse(BaseResponse response) {
        // What 600 and cmd 4001 both force a reload without the loading dialog.
        if (response.getWhat() == 600) {
            refreshOnResume(false);
        } else if (response.getWhat() == 700 && mainViewInfo != null) {
            mainViewInfo.setIsSign(true);
            mainViewInfo.setMyPoint((Integer) response.getData());
        }
        // The what checks above and this cmd switch are separate, so a single response can trigger
        // both.
        switch (response.getCmd()) {
            case 209:
                if (mainViewInfo != null) {
                    // 相关信息推送读取
                    mainViewInfo.setUnReadSmsPushCount(mainViewInfo.getUnReadSmsPushCount() - 1);
                    refreshMessageIcon();
                }

                break;

            case 5003:

                if (mainViewInfo != null) {
                    // cmd 5003 clears the whole unread count in one step instead of counting down.
                    mainViewInfo.setUnReadSmsPushCount(0);
                    refreshMessageIcon();
                }
                break;

            case 213:
                // This flag is kept even when mainViewInfo is still null, so it takes effect on
                // the next icon refresh.
                messagePrompt = true;
                refreshMessageIcon();
                break;

            case 212:
                messagePrompt = false;
                refreshMessageIcon();
                break;

            case 4001:
                refreshOnResume(false);
                break;


            default:
                break;
        }
    }

    /**
     * Writes the three counts as plain numbers: visits from todayIntentComeCount, calls from
     * todayIntentPhoneCount and applications from unconfirmedApply.
     */
    private void showTodayStats(MainViewInfo vi) {
        visitNumText.setText(vi.getTodayIntentComeCount() + "");
        phoneNumText.setText(vi.getTodayIntentPhoneCount() + "");
        applyNumText.setText(vi.getUnconfirmedApply() + "");
    }


}
