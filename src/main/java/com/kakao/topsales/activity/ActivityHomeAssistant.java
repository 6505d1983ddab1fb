/*
 * Adviser home screen: it loads the day's counts for the current building, shows them, and routes
 * taps on buttons, a function grid and a building menu to other screens. refreshOnResume sends a
 * GET carrying buildingKid. The reply reaches handleMessage, which stores mainViewInfo, fills the
 * counts, refreshes the message icon and rebroadcasts the data as cmd 217. handleEvent reloads or
 * adjusts the unread count and pending flag. initView finds the views and initData builds the
 * adapters and menu and starts the first load. initListener uses views set in initData, so it must
 * run after it.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.Base.HomeActivity;
import com.kakao.topsales.CurrentApplication;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.HomePageAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.rn.activity.ActivityTodayIncoming;
import com.kakao.topsales.rn.activity.AddCustomerActivity;
import com.kakao.topsales.a.SessionCache;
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

public class ActivityHomeAssistant extends HomeActivity {

    Intervalbutton addCustomerButton;
    MySlideLayout slideLayout;
    com.kakao.topsales.adapter.BuildingAdapter menuAdapter;
    protected NoScrollGridView homeGridView;
    DampView dampView;
    CirclFlow circleFlow;
    HeadBar headBar;

    /**
     * Grid entries in display order. The click listener looks positions up here, so the field
     * stays null until buildGridItems runs.
     */
    private List<HomeGrid> gridItems;
    private ListView menuListView;
    private RelativeLayout visitLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout todayAddLayout;
    private ThinTextView visitNumText;
    private ThinTextView phoneNumText;
    private ThinTextView todayCustomerCountText;
    private Intervalbutton oldCustomerButton;
    /**
     * Latest reply from the adviser index request. It is null until the first successful load and
     * is passed to ActivityMy on message clicks.
     */
    private MainViewInfo mainViewInfo;
    private ViewPager viewPager;
    /**
     * Set by cmd 213 and cleared by cmd 212. While true, the message icon shows the prompt version
     * even with no unread count.
     */
    private boolean messagePending = false;
    /**
     * Builds the list fresh and also stores it in gridItems, so the click listener sees the same
     * items the adapter shows. Each item's drawable decides its target in
     * HomeGridItemClickListener.
     */
    private List<HomeGrid> buildGridItems() {
        gridItems = new ArrayList<HomeGrid>();
        gridItems.add(new HomeGrid(R.drawable.ico_customer_selector, getResources().getString(R.string.kk_customer)));
        gridItems.add(new HomeGrid(R.drawable.ico_control_selector, getResources().getString(R.string.kk_sales_information)));
        gridItems.add(new HomeGrid(R.drawable.ico_personal_selector, getResources().getString(R.string.kk_my_setting)));
        return gridItems;
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_home_assistant);
    }

    @Override
    protected void initOther() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only the index request's reply is handled here; other messages go to the base class
        // alone.
        if (msg.what == R.id.get_index_adviser) {
            KResponseResult baseVo = (KResponseResult) msg.obj;
            // A nonzero code leaves the previous mainViewInfo and counts in place.
            if (baseVo.getCode() == 0) {
                mainViewInfo = (MainViewInfo) baseVo.getData();
                // Keeps iscomelook in preferences, where it outlives this activity.
                PreferenceHelper.getInstance().putInt("iscomelook", mainViewInfo.getIscomelook());
                updateMessageButton();
                // Rebroadcasts the loaded data as cmd 217 with code 200 through ResponseDispatcher,
                // so listeners elsewhere receive it without making a request of their own.
                BaseResponse response = new BaseResponse();
                response.setCode(200);
                response.setCmd(217);
                response.setData(mainViewInfo);
                ResponseDispatcher.getInstance().dispatch(response);
                showTodayCounts(mainViewInfo);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // All buttons and layouts share this listener. Most are matched by id, while
        // oldCustomerButton and todayAddLayout are matched by reference. Each jump logs an
        // analytics event except the old-customer search and the today-added list.
        if (v.getId() == R.id.btn_add_customer) {
            AddCustomerActivity.launch(this);
            MobclickAgent.onEvent(context, Event.B_ZJM_KHDJ.getValue());
        } else if (v == oldCustomerButton) {
            ActivityCustomerSearch.startSearch(this);

        } else if (v.getId() == R.id.rl_phone) {
            // The same screen opens with true from the phone tile and with false from the visit
            // tile.
            ActivityTodayIncoming.launch(this, true);
            MobclickAgent.onEvent(context, Event.B_ZJM_JRLD.getValue());
        } else if (v.getId() == R.id.rl_visit) {
            ActivityTodayIncoming.launch(this, false);
            MobclickAgent.onEvent(context, Event.B_ZJM_JRLF.getValue());
        } else if (v == todayAddLayout) {
            ActivityNavigator.getInstance().startActivityWithAnim((Activity) context, ActivityCustomer.class);
        }
    }

    private void showTodayCounts(MainViewInfo mainViewInfo) {
        // Appending an empty string turns each count into a String for setText.
        visitNumText.setText(mainViewInfo.getTodayIntentComeCount() + "");
        phoneNumText.setText(mainViewInfo.getTodayIntentPhoneCount() + "");
        todayCustomerCountText.setText(mainViewInfo.getTodayCustomerCount() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        final RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_scroll);
        // Posted so it runs after layout, when getHeight returns measured sizes rather than zero.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Total scroll height for dampView is the pager, plus the scroll container, plus
                // the damp view's head. For example, 300 + 500 + 120 = 920 px.
                int height = viewPager.getHeight() + container.getHeight() + dampView.getHeadHeight();
                dampView.setTotalHeight(height);
                // Fixes the pager to the screen width and its current height, replacing its
                // earlier layout params.
                viewPager.setLayoutParams(new RelativeLayout.LayoutParams(CurrentApplication.getInstance().getScreenWidth(), viewPager.getHeight()));
            }
        });
    }

    /**
     * Runs at startup and after a building switch. It shows the current building's title, shows
     * the dropdown image only when there is more than one building, and reloads the data with
     * toasts allowed.
     */
    public void refreshTitle() {
        String title = AppUtils.getCurrentBuilding().getF_Title();
        headBar.setTitleTvString(title);
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            headBar.setImgView(true);
        } else {
            headBar.setImgView(false);
        }
        refreshOnResume(true);
    }

    /**
     * Dispatches grid taps by the drawable id stored in each HomeGrid, so reordering the items
     * does not change where a tap leads.
     */
    class HomeGridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent();
            // Ignores taps that arrive before the grid list exists or fall outside it.
            if (gridItems != null && position >= 0 && position < gridItems.size()) {
                int image = gridItems.get(position).getKid();
                switch (image) {
                    case R.drawable.ico_customer_selector:
                        ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeAssistant.this, ActivityCustomer.class);
                        MobclickAgent.onEvent(context, Event.B_ZJM_KH.getValue());
                        break;
                    case R.drawable.ico_personal_selector:
                        Bundle bundle = new Bundle();
                        // mainViewInfo may still be null here if no load has succeeded yet.
                        bundle.putSerializable("mainViewInfo", mainViewInfo);
                        intent.putExtras(bundle);
                        intent.setClass(context, ActivityMy.class);
                        ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeAssistant.this, intent);
                        MobclickAgent.onEvent(context, Event.B_ZJM_WD.getValue());
                        break;
                    case R.drawable.ico_control_selector:
                        ActivitySellControlTable.start(ActivityHomeAssistant.this, AppUtils.getCurrentBuilding().getKid(), 0);
                        MobclickAgent.onEvent(context, Event.B_ZJM_XK.getValue());
                        break;
                }
            }

        }

    }

    /**
     * Binds dampView to the scroll container and finishes the activity when its back callback
     * fires.
     */
    public void initDampView() {
        dampView = (DampView) findViewById(R.id.dampview);
        dampView.setScrollContainer(findViewById(R.id.rl_scroll));
        dampView.setBackListener(new DampView.BackListener() {

            @Override
            public void back() {
                finish();
            }
        });
    }

    /**
     * Does nothing until mainViewInfo is loaded. It picks the prompt icon when the unread count is
     * above zero or messagePending is set, and the plain icon otherwise; both open ActivityMy. For
     * example, unread 1 with no pending message shows the prompt, and after one cmd 209 the count
     * drops to 0 and the plain icon returns.
     */
    public void updateMessageButton() {
        if (mainViewInfo != null) {
            if (mainViewInfo.getUnReadSmsPushCount() > 0 || messagePending) {
                headBar.setBackBtnBg(R.drawable.ico_prompt_message, "", new HeadBar.OnBackImageBtnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mainViewInfo", mainViewInfo);
                        intent.putExtras(bundle);
                        intent.setClass(context, ActivityMy.class);
                        ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeAssistant.this, intent);
                        MobclickAgent.onEvent(context, Event.B_ZJM_WD.getValue());
                    }
                });
            } else {
                headBar.setBackBtnBg(R.drawable.ico_message, "", new HeadBar.OnBackImageBtnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mainViewInfo", mainViewInfo);
                        intent.putExtras(bundle);
                        intent.setClass(context, ActivityMy.class);
                        ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeAssistant.this, intent);
                        MobclickAgent.onEvent(context, Event.B_ZJM_WD.getValue());
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        HomePageAdapter adapter = new HomePageAdapter(getSupportFragmentManager());
        // Keeps every page alive so swiping never recreates its fragment; the circle indicator
        // gets the same page count.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        circleFlow.setCount(adapter.getCount());

        BaseListAdapter<HomeGrid> adapter2 = new com.kakao.topsales.adapter.HomeGridAdapter(context, handler);
        homeGridView.setAdapter(adapter2);
        // buildGridItems also assigns gridItems, which the item click listener reads.
        adapter2.resetItems(buildGridItems());
        headBar.requestFocus();
        // slideLayout and menuListView are first set here, and initListener dereferences both.
        slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
        menuListView = slideLayout.getListView();
        menuAdapter = new com.kakao.topsales.adapter.BuildingAdapter(context, handler);
        menuListView.setAdapter(menuAdapter);
        List<Building> buildings = AppUtils.getCurrentUser().getBuildingList();
        // A null list leaves the menu empty. Otherwise the entry whose kid matches the current
        // building is marked selected.
        if (buildings != null) {
            menuAdapter.addItems(buildings);
            Building temp = AppUtils.getCurrentBuilding();
            for (int i = 0; i < buildings.size(); i++) {
                if (temp.getKid() == buildings.get(i).getKid()) {
                    buildings.get(i).setSelected(true);
                }
            }
        }
        initDampView();
        // Last step: sets the title and starts the first index load.
        refreshTitle();
    }

    @Override
    protected void initView() {//界面元素初始化
        headBar = (HeadBar) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.home_manager_viewpager);
        addCustomerButton = (Intervalbutton) findViewById(R.id.btn_add_customer);
        oldCustomerButton = (Intervalbutton) findViewById(R.id.btn_old_customer);
        homeGridView = (NoScrollGridView) findViewById(R.id.gridview);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        visitLayout = (RelativeLayout) findViewById(R.id.rl_visit);
        todayAddLayout = (RelativeLayout) findViewById(R.id.rl_today_add);
        phoneNumText = (ThinTextView) findViewById(R.id.tv_phone_num);
        visitNumText = (ThinTextView) findViewById(R.id.tv_visit_num);
        todayCustomerCountText = (ThinTextView) findViewById(R.id.tv_today_add_num);
        circleFlow = (CirclFlow) findViewById(R.id.viewflow);

        // Only in-between scroll positions reach the indicator. Halfway from page 0 to page 1
        // passes position 0 and offset 0.5, while a settled page with offset 0 changes nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!(positionOffset == 0)) {
                    circleFlow.setLastPosition(position);
                    circleFlow.setPatrolY(positionOffset);
                    circleFlow.updateImageView();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initListener() {
        // Plain icon as a default before the first load; updateMessageButton later swaps it, and
        // the click behaves the same either way.
        headBar.setBackBtnBg(R.drawable.ico_message, "", new HeadBar.OnBackImageBtnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mainViewInfo", mainViewInfo);
                intent.putExtras(bundle);
                intent.setClass(context, ActivityMy.class);
                ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeAssistant.this, intent);
                MobclickAgent.onEvent(context, Event.B_ZJM_WD.getValue());
            }
        });
        // A null or single-building list hides the dropdown image and registers no title click, so
        // the menu opens only when there are two or more buildings.
        if (SessionCache.getInstance().getBuildingList() == null || SessionCache.getInstance().getBuildingList().size() <= 1) {
            headBar.setImgView(false);
        } else {
            headBar.setMiddleClickListener(new HeadBar.OnMiddleViewClickListener() {

                @Override
                public void onClick(View v) {
                    // Looks up the head bar again by id; this is the same R.id.title view that the
                    // headBar field holds.
                    HeadBar headBar = (HeadBar) findViewById(R.id.title);
                    if (headBar.getIsDown()) {
                        headBar.setFalsh(true);
                    } else {
                        headBar.setFalsh(false);
                    }
                    // setFalsh follows the bar's down state from before the menu opens, and the
                    // image is then set to the opposite of that state.
                    slideLayout.openLayout();
                    headBar.setImg(!headBar.getIsDown());
                }
            });
        }
        slideLayout.setToggleLisenter(new MySlideLayout.OnToggleLisenter() {

            @Override
            public void close() {
                // Closing the menu always resets setFalsh to false.
                headBar.setFalsh(false);
            }
        });
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen building is saved to the session before refreshTitle runs, which then
                // takes its title from CurrentUser.getBuilding and reloads the data.
                Building item = (Building) parent.getAdapter().getItem(position);
                SessionCache sessionManager = SessionCache.getInstance();
                sessionManager.saveBuilding(context, item);
                CurrentApplication.getInstance().setIsPlaning(false);
                refreshTitle();
                menuAdapter.setCurrentBuilding(item, position);
                // No isFirst extra is added, so ActivityGuide opens with firstLaunch false and
                // shows no pages.
                Intent intent = new Intent(context, ActivityGuide.class);
                startActivityForResult(intent, ActivityGuide.requestCode);
            }
        });
        addCustomerButton.setOnClickListener(this);
        oldCustomerButton.setOnClickListener(this);
        homeGridView.setOnItemClickListener(new HomeGridItemClickListener());
        phoneLayout.setOnClickListener(this);
        visitLayout.setOnClickListener(this);
        todayAddLayout.setOnClickListener(this);
    }

    @Override
    public void handleEvent(BaseResponse response) {
        // Status is checked before cmd, so one event can hit both branches. Status 600 reloads
        // without a toast; 700 marks the user as signed and stores the points carried in the event
        // data.
        if (response.getStatus() == 600) {
            refreshOnResume(false);
        } else if (response.getStatus() == 700 && mainViewInfo != null) {
            mainViewInfo.setIsSign(true);
            mainViewInfo.setMyPoint((Integer) response.getData());
        }
        // 212 and 213 clear and set messagePending, 209 counts one message as read, 5003 marks all
        // as read, and 4001 reloads quietly.
        switch (response.getCmd()) {
            case 212:
                messagePending = false;
                updateMessageButton();
                break;
            case 213:
                messagePending = true;
                updateMessageButton();
                break;
            case 209:
                if (mainViewInfo != null) {
                    // From 1 this reaches 0, and the plain icon returns unless a message is
                    // pending.
                    mainViewInfo.setUnReadSmsPushCount(mainViewInfo.getUnReadSmsPushCount() - 1);
                    updateMessageButton();
                }
                break;
            case 4001:
                refreshOnResume(false);
                break;
            case 5003:
                if (mainViewInfo != null) {
                    mainViewInfo.setUnReadSmsPushCount(0);
                    updateMessageButton();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a GET for the current building's index data. The reply is posted to handler under
     * R.id.get_index_adviser and parsed as a KResponseResult of MainViewInfo. needToast controls
     * whether the HttpRequestSender may show a toast.
     */
    @Override
    public void refreshOnResume(boolean needToast) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        HttpRequestSender task = new HttpRequestSender(context, map, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().indexAdviserUrl,
                R.id.get_index_adviser, handler, new TypeToken<KResponseResult<MainViewInfo>>() {
        }.getType());
        task.setShowToast(needToast);
        new ApiRequestBuilder(task, map, context).getStoredParams();
    }
}
