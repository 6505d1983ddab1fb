/*
 * Shows the home screen for the delayed-customer mode: counters for delayed and sold-refused
 * customers, a recommendation count, business figures, a six-tile grid and a slide-out list of
 * buildings. refreshTitleBar shows the current building's title and then calls refreshOnResume,
 * which sends a GET for that building. Its reply comes back to the shared handler as a
 * get_index_delay message, and handleMessage passes it to updateViewInfo to fill the views. The
 * last loaded MainViewInfo is kept in a field that click handlers and handleResponse read later.
 * The title middle click and the pull-down of the damp view are routed through handler messages
 * before their delegate classes run.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.Base.HomeActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.adapter.BuildingAdapter;
import com.kakao.topsales.adapter.HomeGridAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.HomeGrid;
import com.kakao.topsales.vo.MainViewInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;
import com.telnono.main.baseplatform.util.ActivityNavigator;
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
import java.util.Map;

/**
 * 客户延迟的主页
 */
public class ActivityHomeDelay extends HomeActivity {
    protected NoScrollGridView gridView;
    MySlideLayout slideLayout;
    HeadBar headBar;
    DampView dampView;
    // 延迟客户
    private RelativeLayout defineLayout;
    // 卖拒客户
    private RelativeLayout lossLayout;
    private ThinTextView defineNumText, lossNumText;
    // 业务流水
    private RelativeLayout businessLayout;
    private TextView businessAllText;
    private RiseNumberTextView recommendCountText;
    private RelativeLayout businessAmountLayout;
    private TextView businessAmountText;
    private ThinTextView businessCountText;
    private HomeGridAdapter homeGridAdapter;
    /**
     * Last home data whose response code was 0. It is null until the first such reply arrives, so
     * each reader either checks for null or passes the value on as it stands.
     */
    private MainViewInfo mainViewInfo;
    private ListView listView;
    /**
     * Its last row is not a building: the item click listener treats that row as the entry to the
     * city list.
     */
    BuildingAdapter buildingAdapter;
    private final String firstEnterKey = "IsFirstEnterDelayHome";

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title);
        businessLayout = (RelativeLayout) findViewById(R.id.rl_business);
        businessAllText = (TextView) findViewById(R.id.tx_business_all);
        recommendCountText = (RiseNumberTextView) findViewById(R.id.tx_recommend_count);
        businessAmountLayout = (RelativeLayout) findViewById(R.id.rl_business_amount);
        businessAmountText = (TextView) findViewById(R.id.tx_business_amount);
        businessCountText = (ThinTextView) findViewById(R.id.tx_business_count);
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        defineLayout = (RelativeLayout) findViewById(R.id.rl_define);
        lossLayout = (RelativeLayout) findViewById(R.id.rl_loss);
        defineNumText = (ThinTextView) findViewById(R.id.tv_define_num);
        lossNumText = (ThinTextView) findViewById(R.id.tv_loss_num);
        // bindListeners attaches listeners to both, so they are found with the other views.
        slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
        // The building list belongs to the slide layout, so it is taken from that layout rather
        // than looked up by id. Both bindListeners and initData use it.
        listView = slideLayout.getListView();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_home_delay);
    }

    @Override
    protected void bindListeners() {
        // Each of these views is dispatched by this activity's onClick, which chooses the branch
        // by view id.
        businessLayout.setOnClickListener(this);
        recommendCountText.setOnClickListener(this);
        businessAmountLayout.setOnClickListener(this);
        businessCountText.setOnClickListener(this);
        businessAmountText.setOnClickListener(this);
        headBar.setBackBtnBg(R.drawable.ico_open, "", new HomeDelayCloseClick(this));
        headBar.setOtherBtnBg(R.drawable.icon_scan, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ActivityCodeScanNew.class);
                ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, intent);
                MobclickAgent.onEvent(context, Event.E_ZJM_SM.getValue());
            }
        });
        // A title middle click is enabled only when the session holds more than one building. The
        // click only posts btn_middle_click, so HomeDelayRefreshClick runs later from
        // handleMessage.
        if (SessionCache.getInstance().getBuildingList() != null
                && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setMiddleClickListener(new HeadBar.MiddleOnClickListener() {

                @Override
                public void onMiddleClick(View v) {
                    handler.sendEmptyMessage(R.id.btn_middle_click);
                }

            });
        } else {
            headBar.setImgView(false);
        }
        // Keeps the head bar's opened state in step with the slide layout whenever the slide
        // layout is toggled.
        slideLayout.setToggleLisenter(new MySlideLayout.ToggleListener() {

            @Override
            public void toggle(boolean isOpen) {
                headBar.setOpened(isOpen);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position opens the city list instead of picking a building. For
                // example, with 3 rows, position 2 starts ActivityCityList with request code 100,
                // and onActivityResult handles what comes back.
                if (position == buildingAdapter.getCount() - 1) {
                    Intent itent = new Intent(ActivityHomeDelay.this, ActivityCityList.class);
                    startActivityForResult(itent, 100);
                    return;
                }
                Building building = (Building) buildingAdapter.getItem(position);
                // The chosen building is saved to the session first, because refreshTitleBar reads
                // the current building to set the title and reload the data. The slide panel is
                // closed afterwards.
                SessionCache.getInstance().saveBuilding(context, building);
                refreshTitleBar();
                slideLayout.toggle();
            }
        });
        gridView.setOnItemClickListener(new GridItemClickListener());
        defineLayout.setOnClickListener(this);
        lossLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The adapter is given the handler, so it can post messages to this activity's
        // handleMessage.
        homeGridAdapter = new HomeGridAdapter(context, handler);
        gridView.setAdapter(homeGridAdapter);
        homeGridAdapter.setItems(buildHomeGrids());
        headBar.requestFocus();
        buildingAdapter = new BuildingAdapter(context, handler);
        listView.setAdapter(buildingAdapter);
        // When the user has no building list, the adapter stays empty and nothing is marked.
        List<Building> buildings = AppUtils.getCurrentUser().getBuildingList();
        if (buildings != null) {
            buildingAdapter.addItems(buildings);
            // The current building must be non-null whenever a list exists, because the loop calls
            // getKid on it for every entry.
            Building curBuild = AppUtils.getCurrentBuilding();
            // 标记当前选中的楼盘
            for (int i = 0; i < buildings.size(); i++) {
                if (curBuild.getKid() == buildings.get(i).getKid()) {
                    buildings.get(i).setSelected(true);
                }
            }
        }
        // The damp view is set up before refreshTitleBar, which sends the first home-data request.
        initDampView();
        refreshTitleBar();
    }

    /**
     * The order of the tiles fixes the positions that GridItemClickListener switches on: 0
     * customers, 1 pending audits, 2 messages, 3 tools page, 4 channel report, 5 personal
     * settings.
     */
    private List<HomeGrid> buildHomeGrids() {
        List<HomeGrid> hList = new ArrayList<HomeGrid>();
        hList.add(new HomeGrid(R.drawable.ico_customer_selector, getResources().getString(R.string.kk_customer_list)));
        hList.add(new HomeGrid(R.drawable.ico_todo_selector, getResources().getString(R.string.kk_wait_audit)));
        hList.add(new HomeGrid(R.drawable.ico_message_selector, getResources().getString(R.string.kk_message)));
        hList.add(new HomeGrid(R.drawable.ico_fix_box_selector, getResources().getString(R.string.kk_computer)));
        hList.add(new HomeGrid(R.drawable.ico_home_ways_selector, getResources().getString(R.string.kk_channel)));
        hList.add(new HomeGrid(R.drawable.ico_personal_selector, getResources().getString(R.string.kk_my_setting)));
        return hList;
    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> p, View v, int position, long index) {
            Intent otherIntent = new Intent();
            // Positions outside 0 to 5 fall through to default and start nothing.
            switch (position) {
                case 0:
                    // 推荐客户
                    otherIntent.setClass(context, ActivityRecommendCustomer.class);
                    otherIntent.putExtra("toPos", 0);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, otherIntent);
                    break;
                case 1:
                    // 待办任务
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeDelay.this, ActivityPendingList.class);
                    MobclickAgent.onEvent(context, Event.E_ZJM_DB.getValue());
                    break;
                case 2:
                    // 消息管理
                    ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeDelay.this, ActivityMessageManager.class);
                    MobclickAgent.onEvent(context, Event.E_ZJM_XX.getValue());
                    break;
                case 3:
                    // 电脑端
                    otherIntent = new Intent();
                    otherIntent.setClass(context, ActivityWebView.class);
                    otherIntent.putExtra("url", ApiUrls.getInstance().toolUrl);
                    otherIntent.putExtra("title", "小工具");
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, otherIntent);
                    break;
                case 4:
                    otherIntent.setClass(context, ActivityReportform.class);
                    otherIntent.putExtra("ChartType", 1001);
                    otherIntent.putExtra("UserType", 2004);
                    // Unlike the other tiles, this one starts its screen with plain startActivity
                    // and no navigator animation.
                    startActivity(otherIntent);
                    MobclickAgent.onEvent(context, Event.E_ZJM_XGQD.getValue());
                    break;
                case 5:
                    Bundle bd = new Bundle();
                    // mainViewInfo is passed as it stands, so the settings screen receives null if
                    // no home data has loaded yet.
                    bd.putSerializable("mainViewInfo", mainViewInfo);
                    otherIntent.putExtras(bd);
                    otherIntent.setClass(context, ActivityMy.class);
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, otherIntent);
                    MobclickAgent.onEvent(context, Event.E_ZJM_WD.getValue());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base class handles the message first. The branches below only add work for the three
        // ids this screen defines.
        super.handleMessage(msg);
        if (msg.what == R.id.get_index_delay) {
            KResponseResult response = (KResponseResult) msg.obj;
            // Only code 0 replaces mainViewInfo and updates the views. Any other code leaves the
            // previous data and the views unchanged.
            if (response.getCode() == 0) {
                mainViewInfo = (MainViewInfo) response.getData();
                updateViewInfo(mainViewInfo);
            }
        } else if (msg.what == R.id.btn_middle_click) {
            new HomeDelayRefreshClick(this).onClick(headBar);
        } else if (msg.what == R.id.open_or_close_slide) {
            new HomeDelayDampListener(this).onDampRelease();
        }
        // Returns false whichever branch ran.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both the define and loss layouts open ActivityDefine and differ only in define_type:
        // 1000 for delayed customers, 1001 for refused ones.
        if (v.getId() == R.id.rl_define) {
            // 延迟客户
            Intent defineIntent = new Intent(ActivityHomeDelay.this, ActivityDefine.class);
            defineIntent.putExtra("define_type", 1000);
            ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, defineIntent);
            MobclickAgent.onEvent(context, Event.E_ZJM_DJD.getValue());
        } else if (v.getId() == R.id.rl_loss) {
            // 卖拒客户
            Intent lossIntent = new Intent(ActivityHomeDelay.this, ActivityDefine.class);
            lossIntent.putExtra("define_type", 1001);
            ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, lossIntent);
            MobclickAgent.onEvent(context, Event.E_ZJM_YLS.getValue());
        } else if (v.getId() == R.id.tx_recommend_count) {
            Intent intent = new Intent(context, ActivityRecommendCustomer.class);
            // Falls back to 0 when no home data has been loaded yet.
            intent.putExtra("RecommendCount", mainViewInfo != null ? mainViewInfo.getAllRecommendCount() : 0);
            ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, intent);
            MobclickAgent.onEvent(context, Event.E_ZJM_TJKH.getValue());
        } else if (v.getId() == R.id.tx_business_amount || v.getId() == R.id.tx_business_count) {
            // 业务流水
            Intent intent = new Intent();
            intent.setClass(context, ActivityRecommendCustomer.class);
            // Opens the same screen as grid tile 0, but with toPos 10 instead of 0.
            intent.putExtra("toPos", 10);
            ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeDelay.this, intent);
            MobclickAgent.onEvent(context, Event.B_ZJM_ZCJ.getValue());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        RelativeLayout item0 = (RelativeLayout) findViewById(R.id.rl_scroll);
        // The resize is posted so that it runs after layout, when the scroll container has a real
        // height. The grid is made one pixel shorter than that container: for example, 800 becomes
        // 799.
        gridView.post(new Runnable() {
            public void run() {
                ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                layoutParams.height = item0.getHeight() - 1;
                gridView.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityCityList (request code 100) has made the picked building the current one.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            refreshTitleBar();
        }
    }

    @Override
    protected void onInitExtras() {

    }

    public void registerPush() {
        Map<String, String> mMap = new HashMap<String, String>();
        // The building kid is taken from the session cache here, while refreshOnResume takes it
        // from AppUtils.
        mMap.put("buildingKid", "" + SessionCache.getInstance().getBuildingKid());
        mMap.put("isDefine", "true");
        mMap.put("defineLength", "0");
        // The reply arrives on the handler as kk_close_open_define. This class's handleMessage has
        // no branch for that id, so only the base class sees it.
        HttpRequestSender requestSender = new HttpRequestSender(context, mMap, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().defineSwitchUrl, R.id.kk_close_open_define, handler, new TypeToken<BaseResponse<String>>() {
        }.getType());
        // No loading dialog for the switch request.
        requestSender.setShowLoading(false);
        ApiRequestBuilder builder = new ApiRequestBuilder(requestSender, mMap, context);
        builder.postStoredParams();
    }

    public void refreshTitleBar() {
        Building curBuil = AppUtils.getCurrentBuilding();
        // The title shows the current building's F_Title, so a current building must exist
        // whenever this method runs.
        String cityName = curBuil.getF_Title();
        headBar.setTitleTvString(cityName);
        // The drop-down indicator uses the same rule as the middle-click setup in bindListeners:
        // it is shown only when there are more than one building.
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setImgView(true);
        } else {
            headBar.setImgView(false);
        }
        // Every title refresh also reloads the home data, with the loading dialog.
        refreshOnResume(true);
    }

    public void initDampView() {
        dampView = (DampView) findViewById(R.id.dampview);
        // The damp view is given the same rl_scroll container that onResume uses to size the grid.
        dampView.setScrollContainer(findViewById(R.id.rl_scroll));
        dampView.setBackListener(new DampView.BackListener() {
            @Override
            public void toBackView() {
                // Pulling the damp view down reloads the home data (see handleMessage).
                handler.sendEmptyMessage(R.id.open_or_close_slide);
            }
        });
    }

    @Override
    public void refreshOnResume(boolean showLoading) {
        Map<String, String> mMap = new HashMap<String, String>();
        // The request always targets the current building, so switching buildings in the session
        // changes what the next reload fetches.
        mMap.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        HttpRequestSender requestSender = new HttpRequestSender(context, mMap, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().homeDelayIndexUrl, R.id.get_index_delay, handler,
                new TypeToken<KResponseResult<MainViewInfo>>() {
                }.getType());
        // Callers pass false to skip the loading dialog, as handleResponse does after status 400.
        requestSender.setShowLoading(showLoading);
        ApiRequestBuilder builder = new ApiRequestBuilder(requestSender, mMap, context);
        builder.postStoredParams();
    }

    @Override
    public void handleResponse(BaseResponse gr) {

        // Event 700 updates the sign state and points on mainViewInfo, which must already be
        // loaded, and the data must be an Integer. Event 400 reloads the page data without the
        // loading dialog.
        if (gr.getWhat() == 700 && mainViewInfo != null) {
            mainViewInfo.setIsSign(true);
            mainViewInfo.setMyPoint((Integer) (gr.getData()));
        } else if (gr.getWhat() == 400) {
            refreshOnResume(false);
        }
    }

    /**
     * 当网络请求有应答时刷新页面
     */
    private void updateViewInfo(MainViewInfo info) {
        if (info == null)
            return;
        // 刷新页面
        if (!info.isDefine()) {
            if (info.getDefineCountTime() > 0) {// 关闭
                Intent intent = new Intent(this, ActivityCloseDefine.class);
                intent.putExtra("isClosed", true);
                intent.putExtra("percent", info.getDefineCountTime());
                ActivityNavigator.getInstance().startIntentWithAnim(this, intent);
            } else {
                registerPush();
            }
        }
        // RiseNumber
        if (info.getAllRecommendCount() != Integer.parseInt(recommendCountText.getText().toString())) {
            recommendCountText.setNumber(info.getAllRecommendCount());
            recommendCountText.start();
        }
        // The other counters are set directly, with no animation and no check for change.
        businessCountText.setText("" + info.getAllBusinessCount());
        defineNumText.setText("" + info.getAllCustomerWaitCount());
        lossNumText.setText("" + info.getAllCustomerWaitOutFllowCount());
        // The grid badge shows the count of broker applications not yet audited.
        homeGridAdapter.setBadgeCount(info.getBrokerApplyUnAuditCount());
    }
}
