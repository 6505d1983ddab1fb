/*
 * Drives the home screen for the decision role: it shows overall deal totals and today's phone,
 * visit and deal counts, plus six tiles that open other screens. A side slide layout lists the
 * user's buildings. setupViews builds the adapters, the slide layout and the damp view, then calls
 * registerPush, which sets the title and sends the index request for the current building. The
 * response returns through handleMessage, which keeps it in viewInfo and binds it to the views.
 * setListeners dereferences slideLayout and listView, which only setupViews assigns, so setupViews
 * must run before it.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.HomeActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.HomeGrid;
import com.kakao.topsales.vo.MainViewInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.PreferencesUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.DampView;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.NoScrollGridView;
import com.telnono.main.baseplatform.view.ThinTextView;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views are looked up in initViews, but the slide layout, its list and the damp view are looked up
 * only in setupViews.
 */
public class ActivityHomeDecision extends HomeActivity {

    private RelativeLayout businessLayout;

    private TextView businessAllText;

    /**
     * bindViewInfo parses this view's text as an int, so it must always hold a plain integer
     * string.
     */
    private RiseNumberTextView businessNumText;

    private RelativeLayout businessAmountLayout;

    private TextView businessAmountText;

    private ThinTextView businessMoneyText;

    protected NoScrollGridView gridView;

    private RelativeLayout phoneLayout;

    private RelativeLayout visitLayout;

    private RelativeLayout todayBusinessLayout;

    private ThinTextView phoneNumText;

    private ThinTextView visitNumText;

    private ThinTextView todayBusinessNumText;

    /**
     * Assigned in setupViews, not in initViews.
     */
    MySlideLayout slideLayout;

    private ListView listView;

    HeadBar headBar;

    com.kakao.topsales.adapter.BuildingAdapter buildingAdapter;

    DampView dampView;

    /**
     * Latest successful index response; it stays null until a response with code 0 arrives, and
     * grid tile 5 passes it on as is.
     */
    private MainViewInfo viewInfo;

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title);
        businessLayout = (RelativeLayout) findViewById(R.id.rl_business);
        businessAllText = (TextView) findViewById(R.id.tx_business_all);
        businessNumText = (RiseNumberTextView) findViewById(R.id.tx_business_number);
        businessAmountLayout = (RelativeLayout) findViewById(R.id.rl_business_amount);
        businessAmountText = (TextView) findViewById(R.id.tx_business_amount);
        businessMoneyText = (ThinTextView) findViewById(R.id.tx_business_money);
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        visitLayout = (RelativeLayout) findViewById(R.id.rl_visit);
        todayBusinessLayout = (RelativeLayout) findViewById(R.id.rl_today_business);
        phoneNumText = (ThinTextView) findViewById(R.id.tv_phone_num);
        visitNumText = (ThinTextView) findViewById(R.id.tv_visit_num);
        todayBusinessNumText = (ThinTextView) findViewById(R.id.tv_today_business_num);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_home_decision);
    }

    @Override
    protected void setListeners() {
        businessLayout.setOnClickListener(this);
        businessNumText.setOnClickListener(this);
        headBar.setBackBtnBg(R.drawable.ico_message, "", new HomeNoticeClickListener(this));
        // The title tap handler is attached only when the session holds more than one building.
        // With a null list or a single building, the title image is hidden and taps do nothing.
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setMiddleClickListener(new HomeDecisionRefreshClickListener(this));
        } else {
            headBar.setImgView(false);
        }
        slideLayout.setToggleLisenter(new HomeDecisionSlideListener(this));
        listView.setOnItemClickListener(new BuildingItemClickListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener());
        phoneLayout.setOnClickListener(this);
        visitLayout.setOnClickListener(this);
        todayBusinessLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Branches are matched on the clicked view's id. The rows registered in setListeners map
        // to the phone, visit and today-deal branches, and the count text is matched by its own
        // id.
        if (v.getId() == R.id.btn_add_customer) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityAddCustomer.class);
        } else if (v.getId() == R.id.rl_business) {// no action for the business row
        } else if (v.getId() == R.id.rl_phone) {//今日来电
            intent = new Intent(context, ActivityWebView.class);
            // The phone and visit rows open the same customer page. Only status (1 here, 2 for
            // visits), the title and the "from" tag differ.
            intent.putExtra("url", ApiUrls.getInstance().todayCustomerUrl + "?status=1&buildingKid=" + SessionCache.getInstance().getBuildingKid());
            intent.putExtra("title", getString(R.string.kk_today_phone));
            intent.putExtra("from", "td_cm_phone");
            startActivity(intent);
            MobclickAgent.onEvent(context, Event.D_ZJM_JRLD.getValue());
        } else if (v.getId() == R.id.rl_visit) {//今日来访
            intent = new Intent(context, ActivityWebView.class);
            intent.putExtra("url", ApiUrls.getInstance().todayCustomerUrl + "?status=2&buildingKid=" + SessionCache.getInstance().getBuildingKid());
            intent.putExtra("title", getString(R.string.kk_today_visit));
            intent.putExtra("from", "td_cm_visit");
            startActivity(intent);
            MobclickAgent.onEvent(context, Event.D_ZJM_JRLF.getValue());
        } else if (v.getId() == R.id.rl_today_business) {//今日成交
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityDealToday.class);
            MobclickAgent.onEvent(context, Event.D_ZJM_JRCJ.getValue());
        } else if (v.getId() == businessNumText.getId()) {
            intent = new Intent(context, ActivityWebView.class);
            // Opens the all-business page with type=4 for the session's current building.
            intent.putExtra("url", ApiUrls.getInstance().allBusinessUrl + "?type=4&buildingKid=" + SessionCache.getInstance().getBuildingKid());
            intent.putExtra("title", getString(R.string.all_business));
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the grid's message queue runs the resizer on the UI thread after the current
        // work, with the rl_scroll container it should size.
        RelativeLayout v = (RelativeLayout) findViewById(R.id.rl_scroll);
        gridView.post(new HomeDecisionLayoutResizer(this, v));
    }

    /**
     * Shows the current building's title and reloads the index data.
     */
    public void registerPush() {
        // Dereferences the current building without a null check, so a current building must be
        // set before setupViews runs.
        Building building = AppUtils.getCurrentBuilding();
        String title = building.getF_Title();
        headBar.setTitleTvString(title);
        // Same building-count rule as in setListeners, but here the image is shown again when
        // there are several buildings.
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setImgView(true);
        } else {
            headBar.setImgView(false);
        }
        // Passing true shows the loading dialog for the index request.
        refreshOnResume(true);
    }

    /**
     * The order of these items must match the positions handled in GridItemClickListener. Position
     * 0 here is the channel tile that opens the report screen with chart type 1001, so moving an
     * item means changing the switch too.
     */
    private List<HomeGrid> createGridItems() {
        List<HomeGrid> items = new ArrayList<HomeGrid>();
        items.add(new HomeGrid(R.drawable.ico_home_ways_selector, getResources().getString(R.string.kk_channel)));
        items.add(new HomeGrid(R.drawable.ico_report_selector, getResources().getString(R.string.kk_report)));
        items.add(new HomeGrid(R.drawable.ico_control_selector, getResources().getString(R.string.kk_sales_information)));
        items.add(new HomeGrid(R.drawable.ico_todo_selector, getResources().getString(R.string.kk_todo)));
        items.add(new HomeGrid(R.drawable.icon_trade_selector, getResources().getString(R.string.kk_trade_management)));
        items.add(new HomeGrid(R.drawable.ico_personal_selector, getResources().getString(R.string.kk_my_setting)));
        return items;
    }

    /**
     * Handles positions 0 to 5 only. Any other position builds an intent and starts nothing.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    intent.setClass(context, ActivityReportform.class);
                    // Tiles 0 and 1 open the same report screen with the same UserType and differ
                    // only in ChartType, 1001 versus 1002.
                    intent.putExtra("ChartType", 1001);
                    intent.putExtra("UserType", 2003);
                    startActivity(intent);
                    MobclickAgent.onEvent(context, Event.D_ZJM_XGQD.getValue());
                    break;
                case 1:
                    intent.setClass(context, ActivityReportform.class);
                    intent.putExtra("ChartType", 1002);
                    intent.putExtra("UserType", 2003);
                    startActivity(intent);
                    MobclickAgent.onEvent(context, Event.D_ZJM_BB.getValue());
                    break;
                case 2:
                    intent.setClass(ActivityHomeDecision.this,
                            ActivitySellControlTable.class);
                    intent.putExtra(ActivitySellControlTable.EXTRA_BUILDING_ID,
                            (long) (AppUtils.getCurrentBuilding().getKid()));
                    intent.addFlags(0);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDecision.this, intent);
                    break;
                case 3:// 待办事项
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeDecision.this, ActivityTopsBrokerAudit.class);
                    break;
                case 4://业务管理
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeDecision.this, ActivityTradeManagement.class);
                    break;
                case 5:
                    Bundle bundle = new Bundle();
                    // If no index response has succeeded yet, viewInfo is null and the bundle
                    // carries null under "mainViewInfo".
                    bundle.putSerializable("mainViewInfo", viewInfo);
                    intent.putExtras(bundle);
                    intent.setClass(context, ActivityMyDecision.class);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDecision.this, intent);
                    MobclickAgent.onEvent(context, Event.D_ZJM_WD.getValue());
                    break;
            }
        }

    }

    /**
     * The damp view is given rl_scroll as its container, the same layout that onResume hands to
     * the resizer.
     */
    public void initDampView() {
        dampView = (DampView) findViewById(R.id.dampview);
        dampView.setScrollContainer(findViewById(R.id.rl_scroll));
        dampView.setBackListener(new HomeDecisionDampListener(this));
    }


    @Override
    public void setupViews() {
        headBar.setBackBtnBg(false);
        //HomeGrid Adapter
        com.telnono.main.baseplatform.adapter2.BaseListAdapter<HomeGrid> gv_adapter = new com.kakao.topsales.adapter.HomeGridAdapter(context,
                handler);
        gridView.setAdapter(gv_adapter);
        // Items are added after the adapter is attached, so the grid shows the six tiles built by
        // createGridItems.
        gv_adapter.addItems(createGridItems());

        headBar.requestFocus();
        slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
        // The building list view belongs to the slide layout, so the slide layout must be found
        // before its list is read.
        listView = slideLayout.getListView();
        //Building List Adapter
        buildingAdapter = new com.kakao.topsales.adapter.BuildingAdapter(context, handler);
        listView.setAdapter(buildingAdapter);
        List<Building> list = AppUtils.getCurrentUser().getBuildingList();
        if (list != null) {
            // After the reset, each entry whose kid equals the current building's kid is marked
            // selected. If no kid matches, none is marked. A null list leaves the adapter empty.
            buildingAdapter.resetItems(list);
            Building building = AppUtils.getCurrentBuilding();
            for (int i = 0; i < list.size(); i++) {
                if (building.getKid() == list.get(i).getKid()) {
                    list.get(i).setSelected(true);
                }
            }
        }
        initDampView();
        // registerPush runs last, once the views and adapters exist, and fires the first index
        // request with the loading dialog.
        registerPush();

    }

    @Override
    public void refreshOnResume(boolean isAutoRefresh) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The kid is sent as a decimal string; kid 12 becomes "12".
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");// 当前楼盘id
        // The reply is delivered to the handler with what equal to R.id.get_index_decision and
        // parsed into the type given by HomeDecisionViewInfoType. handleMessage relies on both.
        HttpRequestSender sender = new HttpRequestSender(
                context, params, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().indexDecisionUrl, R.id.get_index_decision,
                handler, new HomeDecisionViewInfoType(this).getType());
        // The loading dialog shows only for automatic refreshes. The retry from handleResponseError
        // passes false and shows none.
        sender.setShowLoading(isAutoRefresh);
        new ApiRequestBuilder(sender, params, context)
                .postStoredParams();
    }

    @Override
    public void handleResponseError(BaseResponse response) {
        // An event with what 600 triggers one more index request, without the loading dialog.
        if (response.getWhat() == 600) {
            // Each further 600 response starts another request in turn, and this method keeps no
            // count of the retries.
            refreshOnResume(false);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base class handles the message first, and this class then reacts only to the index
        // request's id.
        super.handleMessage(msg);
        if (msg.what == R.id.get_index_decision) {
            KResponseResult response = (KResponseResult) msg.obj;
            // Only code 0 updates the screen. Any other code leaves the previous viewInfo and the
            // displayed numbers as they were.
            if (response.getCode() == 0) {
                viewInfo = (MainViewInfo) response.getData();
                // Keeps the iscomelook flag from each successful response in preferences.
                PreferencesUtil.getInstance().putInt("iscomelook", viewInfo.getIscomelook());
                bindViewInfo(viewInfo);
            }
        }
        return false;
    }

    private void bindViewInfo(MainViewInfo mainViewInfo) {
        // The count animates only when it changed. If the text shows "15" and the new count is 18,
        // withNumber(18) and start run; if the new count is 15, nothing happens. Text that is not
        // an integer makes parseInt throw.
        if (mainViewInfo.getAllBusinessCount() != Integer.parseInt(businessNumText.getText().toString())) {
            businessNumText.withNumber(mainViewInfo.getAllBusinessCount());
            businessNumText.start();
        }
        // The money total goes through NumberFormatUtils, while the three daily counts are shown
        // as plain integers.
        businessMoneyText.setText(NumberFormatUtils.formatMoneyText(mainViewInfo.getAllBusinessMoney()));
        visitNumText.setText(mainViewInfo.getTodayIntentComeCount() + "");
        phoneNumText.setText(mainViewInfo.getTodayIntentPhoneCount() + "");
        todayBusinessNumText.setText(mainViewInfo.getTodayBusinessCount() + "");
    }
}
