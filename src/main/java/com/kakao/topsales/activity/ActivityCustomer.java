/*
 * Shows one building's customers of a single type as a paged pull-to-refresh list, with a sort
 * panel, a filter panel and long-press actions that depend on the user's role. Filter choices are
 * stored per customer type in three SparseArrays keyed by customerType. loadCustomers merges them
 * with the search terms, paging and orderBy into one GET request. Network replies come back
 * through the shared handler and handleMessage dispatches them by request id, updating fields and
 * the adapter in place, while onResponse handles numeric event codes. setupListeners, initData and
 * initSortOptions rely on the views, adapters and role read in findViews.
 */
package com.kakao.topsales.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.guideActivity.ActivityGuideCustomer;
import com.kakao.topsales.adapter.BuildingAdapter3;
import com.kakao.topsales.adapter.CustomerGradeAdapter;
import com.kakao.topsales.adapter.CustomerSortAdapter;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.fragment.CustomerChoiceFragment;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.Consultant;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.ScreenConsultant;
import com.kakao.topsales.vo.Screening;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCustomer extends TopsalesActivityAbsPullToReView implements CustomerChoiceFragment.CustomerChoiceListener, AdapterView.OnItemLongClickListener {

    /**
     * Preference keys recording whether the consultant (role 3) and manager (role 2) guide screens
     * are still pending; a missing key reads as true, so each guide is due until showGuide clears
     * it.
     */
    private final String consultantGuideKey = "IsFirstEnterConsultantCustomer";
    private final String managerGuideKey = "IsFirstEnterManagerCustomer";
    // 用于保存请求使用的筛选条件 strChanceInfos
    SparseArray<String> chanceInfoStrings = new SparseArray<>();
    // 用于保存请求使用的筛选条件 ownKids
    SparseArray<String> ownKidsByType = new SparseArray<>();
    // 用于保存请求使用的筛选条件 其他
    SparseArray<Map<String, String>> queryMaps = new SparseArray<>();
    /**
     * Menu popup built once in initPopupWindow; which entries it shows depends on customerType at
     * that moment.
     */
    PopupWindow popupWindow;
    /**
     * Adapter of the more-filter slide list; initData fills it with a copy of
     * BuildingAdapter3.labelKeys.
     */
    BuildingAdapter3 customerAdapter;
    /**
     * Slide panel holding the sort options; its expanded flag is what updateLevelFilterStyle
     * reads.
     */
    MySlideLayout gradeSlideLayout;
    MySlideLayout slideLayout;
    /**
     * Wheel dialog of consultant names, filled and shown when the get_consultant reply arrives.
     */
    WheelSelectDialog consultantPicker;
    /**
     * Container for CustomerChoiceFragment; its visibility is the open or closed state of the
     * filter panel, read by updateScreenFilterStyle and onBackPressed.
     */
    FrameLayout screenLayout;
    HeadBar headBar;
    /**
     * Adapter index used by the change_customer_state reply and event 218 to find the row to
     * update; it starts at 0.
     */
    int selectedPosition = 0;
    /**
     * Customer last long-pressed; the allot and claim replies act on it, so it must be set before
     * those requests are sent.
     */
    Customer selectedCustomer;
    /**
     * Search terms sent with every list request; both start empty and nothing here changes them.
     */
    private String customerName = "";
    private String phone = "";
    private CustomerGradeAdapter gradeAdapter;
    private ListView gradeListView;
    private ListView listView5;
    private TextView screeningText;
    private ImageView screeningIcon;
    private ImageView levelIcon;
    private ImageView levelArrow;
    private ImageView screeningArrow;
    private LinearLayout headerLayout;
    private ImageView otherButton1;
    private ImageView otherButton2;
    private List<Customer> customers;
    private ListView refreshListView;
    private View popupView;
    private ImageView levelImage;
    /**
     * Role module flag of the cached user: 3 gets consultant actions, 2 and 6 get allot actions,
     * any other value gets neither.
     */
    private int roleFlag;
    /**
     * Filter definitions for customer types 0 to 4, all built from one get_chance_info reply; a
     * null entry for the current type keeps the filter button inert.
     */
    private SparseArray<List<ChanceInfo>> chanceInfoMap = new SparseArray<>();
    TextView levelText;
    /**
     * Type from the customer_code extra, default 0; it keys every per-type SparseArray, picks the
     * sort options and is sent as the type parameter.
     */
    int customerType = 0;
    WheelListAdapter<String> consultantAdapter;
    /**
     * Consultant chosen for allotment; requestAllotCustomer sends it and the success reply writes
     * it onto selectedCustomer.
     */
    int ownKid = 0;
    String ownName;
    /**
     * Names built in the same order as consultants, so index i of both lists refers to the same
     * consultant.
     */
    List<String> consultantNames = new ArrayList<>();
    List<Consultant> consultants;
    ImageView screeningPoint;
    List<SortOption> sortOptions;
    /**
     * Sort key sent as orderBy; initSortOptions replaces this default with the key of the first
     * option for the type.
     */
    String orderBy = "AddTime";

    /**
     * Fetches the building's consultants behind a progress dialog; the R.id.get_consultant reply
     * fills consultantNames and shows consultantPicker.
     */
    final void requestConsultants() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        HttpRequestSender requestSender = new HttpRequestSender(
                context,
                paramsMap,
                HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().get_consultant_list,
                R.id.get_consultant,
                handler,
                new ConsultantListResponseType2(this).getType());
        requestSender.setShowDialog(true);
        new ApiRequestBuilder(
                requestSender, paramsMap, context).getStoredParams();
    }

    /**
     * 首次进入时显示引导页
     */
    private void showGuide() {
        // Both flags default to true, so the guide for the user's role appears on the first visit
        // only; the flag is cleared before the guide starts, so it stays cleared however the guide
        // is left.
        boolean consultantFirst = PreferenceHelper.getInstance().getBoolean(consultantGuideKey, true);
        boolean managerFirst = PreferenceHelper.getInstance().getBoolean(managerGuideKey, true);
        Intent intent = new Intent(context, ActivityGuideCustomer.class);
        // Only roles 3 and 2 have a guide; the extra is 1001 for the consultant guide and 1002 for
        // the manager guide, and other roles skip this entirely.
        if (roleFlag == 3 && consultantFirst) {
            intent.putExtra("GuideFrom", 1001);
            PreferenceHelper.getInstance().putBoolean(consultantGuideKey, false);
            startActivity(intent);
        } else if (roleFlag == 2 && managerFirst) {
            intent.putExtra("GuideFrom", 1002);
            PreferenceHelper.getInstance().putBoolean(managerGuideKey, false);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles the filter panel; each time it opens, a new CustomerChoiceFragment built from
        // the current type's filter list replaces the previous one, so it starts from that stored
        // list.
        if (v.getId() == R.id.screening_view) {

            // 未获取到筛选数据 在进入该页面的时候会进行请求
            if (chanceInfoMap.get(customerType) == null) {
                return;
            }

            if (screenLayout.getVisibility() == View.VISIBLE) {
                screenLayout.setVisibility(View.GONE);
            } else {
                screenLayout.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.customer_screen, CustomerChoiceFragment
                        .newInstance(chanceInfoMap.get(customerType)));
                transaction.commit();
            }
            // Runs after the visibility change because the style is derived from the new
            // visibility.
            updateScreenFilterStyle();
        } else if (v.getId() == R.id.rl_customer_level) {
            // The filter panel is closed first so it does not stay open beneath the sort panel.
            screenLayout.setVisibility(View.GONE);
            updateScreenFilterStyle();

            // 客户排序
            gradeSlideLayout.toggle();
            updateLevelFilterStyle();
            // Passes the options again so the grade list redraws with the current selection flags.
            gradeAdapter.resetItems(sortOptions);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions here run one above adapter indices, so position 1 is item 0.
        Customer customer = (Customer) adapter.getItems().get(position - 1);
        // Without a cached user nothing happens, though the press is still consumed by the true
        // return.
        if (SessionCache.getInstance().getUser() != null && customer != null) {
            selectedCustomer = customer;
            if (roleFlag == 3) {
                // 置业顾问：认领或跟进、联系
                if (customerType == 3) {
                    // For type 3 the consultant's only action is to claim the customer.
                    showClaimDialog(customer);
                } else if ("A".equals(customer.getF_TypeCode()) || "T".equals(customer.getF_TypeCode())
                        || "R".equals(customer.getF_TypeCode()) || "W".equals(customer.getF_TypeCode())
                        && PreferenceHelper.getInstance().getInt("iscomelook", -1) == 0) {
                    showFollowContactDialog(customer);
                }
            } else if (roleFlag == 2 || roleFlag == 6) {
                // 管理员长按分配
                if (customer.getConsultantEnabled()) {
                    // When the customer's consultant is enabled, allotment is offered only while
                    // the deal status is none of toBusiness, business, ticket, preordain, lease or
                    // toLease; with no enabled consultant, allotment is always offered.
                    String dealStatus = selectedCustomer.getDealStatus();
                    if (!dealStatus.equals("toBusiness") && !dealStatus.equals("business")
                            && !dealStatus.equals("ticket") && !dealStatus.equals("preordain")
                            && !dealStatus.equals("lease") && !dealStatus.equals("toLease")) {
                        showAllotDialog();
                    }
                } else {
                    showAllotDialog();
                }
            }
        }
        // Returning true consumes the long press, so the item click listener does not also fire
        // for it.
        return true;
    }

    /**
     * Posts the allotment of selectedCustomer to ownKid and ownName, which must be set first. The
     * get_allot_customer reply bypasses the common checkResult gate in handleMessage.
     */
    final void requestAllotCustomer() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        paramsMap.put("ownKid", "" + ownKid);
        paramsMap.put("ownName", ownName);
        paramsMap.put("customerKid", "" + selectedCustomer.getKid());
        HttpRequestSender requestSender = new HttpRequestSender(
                context,
                paramsMap,
                HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().allot_customer,
                R.id.get_allot_customer,
                handler,
                new CustomerBaseResponseType(this).getType());
        requestSender.setShowDialog(true);
        new ApiRequestBuilder(
                requestSender, paramsMap, context).postStoredParams();
    }

    private void showAllotDialog() {
        // One-entry dialog; CustomerDialogClickListener decides what picking the entry does.
        String[] items = new String[1];
        items[0] = "分配";
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ActivityCustomer.this);
        builder.setItems(items, new CustomerDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void initData() {
        // Every list request asks for 40 rows per page.
        pageSize = 40;
        // The adapter gets a new list, so changes it makes to its items leave
        // BuildingAdapter3.labelKeys untouched.
        List<Integer> titleCodes = new ArrayList<Integer>(BuildingAdapter3.labelKeys);
        customerAdapter.setItems(titleCodes);
        // isFirst true lets page 1 show the loading view; when no filter map is stored for the
        // type, get returns null and loadCustomers adds no extra parameters.
        loadCustomers(queryMaps.get(customerType), true);
        // Filter definitions are requested alongside the first page; until they arrive, tapping
        // the filter header returns early.
        requestChanceInfo();
    }

    @Override
    public void findViews() {

        if (getIntent() != null) {
            // Without the extra the type stays 0.
            customerType = getIntent().getIntExtra("customer_code", 0);
        }

        // roleFlag is read once here and then selects the head bar action, the long-press dialogs,
        // the popup roles and the guide.
        roleFlag = SessionCache.getInstance().getUser().getF_RoleModuleFlag();

        headerLayout = findViewById(R.id.lv_header);
        levelImage = findViewById(R.id.img_customer_level);

        listView = findViewById(R.id.pull_refresh_list);//客户列表ListView

        slideLayout = findViewById(R.id.mySlideLayout);
        listView5 = slideLayout.getListView();//更多筛选ListView

        listView5.setDivider(getResources().getDrawable(R.drawable.item_line));
        listView5.setDividerHeight(1);
        otherButton1 = findViewById(R.id.tbOtherBtn);
        otherButton2 = findViewById(R.id.tbOtherBtn2);


        // The adapter takes roleFlag, so the flag must already be read at this point.
        customerAdapter = new BuildingAdapter3(context, handler, roleFlag);
        listView5.setAdapter(customerAdapter);

        gradeSlideLayout = findViewById(R.id.customer_grade);
        gradeListView = gradeSlideLayout.getListView();

        gradeAdapter = new CustomerGradeAdapter(context, handler);
        gradeListView.setAdapter(gradeAdapter);

        loadingLayout = findViewById(R.id.loadLayout);
        // Rows live in the inner refreshable ListView; adapter, listView and loadingLayout are
        // fields inherited from the base class.
        refreshListView = (ListView) listView.getRefreshableView();// 下拉刷新ListView

        // This adapter is cast to CustomerSortAdapter in initSortOptions and shared by every list
        // and event handler.
        adapter = new CustomerSortAdapter(context, handler);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(new CustomerItemClickListener(this));

        headBar = findViewById(R.id.title_head);
        headBar.setTitleTvString("客户");


        ((RelativeLayout) findViewById(R.id.screening_view)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_customer_level)).setOnClickListener(this);
        screenLayout = findViewById(R.id.customer_screen);

        levelText = findViewById(R.id.customer_level);
        levelIcon = findViewById(R.id.img_customer_level);
        levelArrow = findViewById(R.id.customer_level_arrow);

        screeningText = findViewById(R.id.screening_customer);
        screeningIcon = findViewById(R.id.img_screening);
        screeningArrow = findViewById(R.id.screening_arrow);


        headBar.setImgView(R.drawable.ico_xialai);

        // Long presses go to onItemLongClick, which opens the role-dependent action dialog.
        refreshListView.setOnItemLongClickListener(this);

        screeningPoint = findViewById(R.id.screening_point);

        consultantPicker = new WheelSelectDialog(activity);

        consultantAdapter = new WheelListAdapter<>();

        // initSortOptions needs levelText, gradeAdapter and adapter, and initPopupWindow reads
        // customerType, so both run after every view and adapter above is set.
        initSortOptions();
        initPopupWindow();
        // Runs last, after roleFlag is known, because it picks the guide by role.
        showGuide();

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_customer);
    }

    @Override
    protected void delayInit() {
        // The refresh runs on the handler's thread 500 ms later rather than during setup.
        handler.postDelayed(new CustomerRefreshRunnable(this), 500L);
    }

    @Override
    public void setupListeners() {
        headBar.setMiddleClickListener(new CustomerShowClickListener(this));

        // Right-side action by role: a more menu for 3, an allot text button for 2 and 6, nothing
        // for other roles; the search button is added for every role.
        if (3 == roleFlag) {
            headBar.setBtnHeightAllSrc(R.drawable.ico_more_customer, new CustomerClickListener(this)); //更多
        } else if (2 == roleFlag || 6 == roleFlag) {
            headBar.setTvRight(getResources().getString(R.string.kk_allot),
                    getResources().getColor(R.color.color_4c4c4c), new CustomerAllotClickListener(this));
        }
        headBar.setOtherBtn2Bg(R.drawable.icon_search, new CustomerSearchClickListener(this));

        listView5.setOnItemClickListener(new CustomerListItemClickListener(this));
        gradeListView.setOnItemClickListener(new CustomerItemClickListener2(this));
        gradeSlideLayout.setToggleLisenter(new CustomerSlideListener2(this));

        consultantPicker.setListener(new CustomerConsultantSelectListener(this));

        // Both slide panels report their toggles so their header styles can follow.
        slideLayout.setToggleLisenter(new CustomerSlideListener(this));

    }

    @Override
    protected void setEmptyResources() {
        emptyIconRes = R.drawable.ico_no_data;
        emptyTextRes = R.string.no_data;
    }

    @Override
    public void requestData() {
        // Reloads with pageIndex as it currently stands and the current type's stored filter map;
        // isFirst false keeps the loading view hidden even on page 1.
        loadCustomers(queryMaps.get(customerType), false);
    }

    /**
     * Loads the consultant and channel data behind the filter panel; the reply arrives under
     * R.id.get_chance_info and shows the loading view rather than a dialog.
     */
    public void requestChanceInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        HttpRequestSender requestSender = new HttpRequestSender(
                context, paramsMap, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().get_success_channel_info,
                R.id.get_chance_info, handler, new ScreeningTypeToken(this).getType());
        requestSender.setShowDialog(false);
        requestSender.setShowLoading(true);
        new ApiRequestBuilder(
                requestSender, paramsMap, context).getStoredParams();

    }

    /**
     * Builds the sort list for the type: types 1, 2 and 3 get their own first option, then add
     * time and follow time, plus level for every type but 4. For example, type 4 yields AddTime
     * and FollowLastTime with AddTime selected, while type 1 yields four options led by
     * FirstComeTime.
     */
    public void initSortOptions() {
        sortOptions = new ArrayList<>();

        if (customerType == 1) {
            SortOption option1 = new SortOption("首访时间排序", "FirstComeTime", false);
            sortOptions.add(option1);
        } else if (customerType == 2) {
            SortOption option1 = new SortOption("首电时间排序", "FirstPhoneTime", false);
            sortOptions.add(option1);
        } else if (customerType == 3) {
            SortOption option123 = new SortOption("转入时间排序", "EditTime", false);
            sortOptions.add(option123);
        }

        SortOption option2 = new SortOption("添加时间排序", "AddTime", false);
        SortOption option3 = new SortOption("跟进时间排序", "FollowLastTime", false);
        sortOptions.add(option2);
        sortOptions.add(option3);

        // 类型 4 不显示客户等级排序
        if (customerType != 4) {
            SortOption option4 = new SortOption("客户等级排序", "Level", false);
            sortOptions.add(option4);
        }

        // Index 0 exists for every type because two options are always added; it becomes the
        // selected option, the header label and orderBy, and is passed to the list adapter as its
        // filter type.
        sortOptions.get(0).setSelected(true);
        levelText.setText(sortOptions.get(0).getName());
        orderBy = sortOptions.get(0).getSortKey();
        ((CustomerSortAdapter) adapter).setFilterType(orderBy);
        gradeAdapter.resetItems(sortOptions);
    }

    public void updateLevelFilterStyle() {
        // onClick toggles the panel before calling this, so expanded reflects the new state and
        // the blue style marks an open sort panel.
        if (gradeSlideLayout.expanded) {
            levelIcon.setImageResource(R.drawable.ico_dengji);
            levelText.setTextColor(getResources().getColor(R.color.blue));
            levelArrow.setImageResource(R.drawable.ico_sanjiao_up);
        } else {
            levelIcon.setImageResource(R.drawable.ico_xinzeng);
            levelText.setTextColor(getResources().getColor(R.color.customer_name_color));
            levelArrow.setImageResource(R.drawable.ico_sanjiao);
        }
    }

    public void updateScreenFilterStyle() {
        // The style comes only from screenLayout's visibility, so this must be called after each
        // visibility change.
        if (screenLayout.getVisibility() == View.GONE) {
            screeningIcon.setImageResource(R.drawable.ico_shaixuan);
            screeningText.setTextColor(getResources().getColor(R.color.customer_name_color));
            screeningArrow.setImageResource(R.drawable.ico_sanjiao);
        } else {
            screeningIcon.setImageResource(R.drawable.ico_shaixuan_down);
            screeningText.setTextColor(getResources().getColor(R.color.blue));
            screeningArrow.setImageResource(R.drawable.ico_sanjiao_up);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // The base class sees the message first; this method returns false on every path.
        super.handleMessage(message);

        KResponseResult responseResult = (KResponseResult) message.obj;
        // Allot and claim replies skip the common checkResult gate so their own codes, such as
        // 6001 for claim, reach the switch; any other failed reply stops here.
        if (R.id.get_allot_customer != message.what &&
                R.id.get_claim_more_customer != message.what &&
                !checkResult(responseResult)) {

            return false;
        }

        switch (message.what) {

            case R.id.change_customer_state:
                // Clears the new-customer flag on the row at selectedPosition; the count check
                // keeps the index inside the current list.
                if (responseResult.getCode() == 0 && adapter.getCount() > selectedPosition) {
                    ((Customer) adapter.getItems().get(selectedPosition)).setF_IsNewCustom(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.get_consultant:
                if (responseResult.getCode() == 0) {
                    // consultants takes the new value even when empty, while consultantNames is
                    // rebuilt only when the list has entries; an empty or null list shows a toast
                    // instead of the picker.
                    consultants = (List<Consultant>) responseResult.getData();
                    if (consultants != null && consultants.size() > 0) {
                        consultantNames.clear();
                        for (Consultant consultant : consultants) {
                            consultantNames.add(consultant.getF_RealName());
                        }
                        consultantAdapter.setItems(consultantNames);
                        consultantPicker.setAdapter(consultantAdapter);
                        consultantPicker.show(R.id.lv_chance);
                    } else {
                        ToastUtil.showToast(context, "未获取到置业顾问信息");
                    }
                }

                break;

            case R.id.get_customer_list:
                responseResult = (KResponseResult) message.obj;
                if (!checkResult(responseResult)) {

                    return false;
                }

                if (responseResult.getCode() == 0) {
                    WrapList wrapList = (WrapList) responseResult.getData();
                    // The title shows the type label with the total record count, for example
                    // label(25); a null wrapper gives label(0).
                    String title = BuildingAdapter3.labelMap.get(customerType);
                    if (wrapList != null) {
                        headBar.setTitleTvString(title + "(" +
                                wrapList.getRecordsNumber() + ")");
                    } else {
                        headBar.setTitleTvString(title + "(0)");
                    }
                    if (wrapList == null) {
                        customers = null;
                    } else {
                        customers = wrapList.getRecords();
                    }
                    if (StringUtil.isEmpty(chanceInfoStrings.get(customerType))) {// 没有选中条件时
                        emptyTextRes = R.string.no_data;
                    } else { // 有筛选条件
                        emptyTextRes = R.string.no_data;
                    }

                    // An empty first page clears the adapter before onDataLoaded so rows from an
                    // earlier query do not remain; other pages go straight to onDataLoaded.
                    if ((customers == null || customers.size() < 1) && pageIndex == 1) {
                        adapter.clearItems();
                        onDataLoaded(customers);
                    } else {
                        onDataLoaded(customers);
                    }


                }
                break;
            case R.id.get_chance_info:
                responseResult = (KResponseResult) message.obj;
                // Roles 2 and 6 get a consultant group first, then the server channels follow.
                // addStatusFilter and addTimeFilter each insert at index 0, so the final order is
                // time, sale status, consultants, channels.
                List<ChanceInfo> list = new ArrayList<>();
                if (responseResult.getCode() == 0) {

                    Screening screening = (Screening) responseResult.getData();
                    if ((roleFlag == 2 || roleFlag == 6) &&
                            screening.getConsultantList() != null &&
                            screening.getConsultantList().size() > 0) {

                        ChanceInfo chanceInfo = new ChanceInfo();
                        chanceInfo.setF_Title("置业顾问");
                        chanceInfo.setF_ItemType(2);
                        chanceInfo.setF_IsAppShow(true);

                        List<ChanceItem> chanceItemList = new ArrayList<>();
                        for (ScreenConsultant consultant : screening.getConsultantList()) {
                            ChanceItem chanceItem = new ChanceItem();
                            chanceItem.setF_Title(consultant.getF_Title());
                            chanceItem.setKid(consultant.getKid());

                            chanceItemList.add(chanceItem);
                        }
                        chanceInfo.setChanceItemList(chanceItemList);

                        list.add(0, chanceInfo);
                    }
                    list.addAll(screening.getChannelList());

                    addStatusFilter(list);
                    addTimeFilter(list);

                    // Type 0 keeps the built list itself and types 1 to 4 each get their own
                    // AppUtils.deepCopy of it, so every type has a separate list.
                    chanceInfoMap.put(0, list);
                    chanceInfoMap.put(1, AppUtils.deepCopy(list));
                    chanceInfoMap.put(2, AppUtils.deepCopy(list));
                    chanceInfoMap.put(3, AppUtils.deepCopy(list));
                    chanceInfoMap.put(4, AppUtils.deepCopy(list));
                }

                break;
            case R.id.get_allot_customer:
                // On success the new owner is written onto selectedCustomer in memory and the rows
                // redrawn, with no list reload.
                if (responseResult.getCode() == 0) {
                    ToastUtil.showToast(context, "分配成功");
                    selectedCustomer.setOwnAdminName(StringUtil.nullToEmpty(ownName));
                    selectedCustomer.setF_OwnAdminKid(ownKid);

                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.get_claim_more_customer:
                responseResult = (KResponseResult) message.obj;
                // Code 6001 shows the server's message and stops; code 0 removes every row whose
                // kid matches selectedCustomer.
                if (responseResult.getCode() == 6001) {
                    ToastUtil.showToast(context, responseResult.getMessage());
                    return false;
                }
                if (responseResult.getCode() == 0) {
                    ToastUtil.showToast(context, "认领成功");

                    if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {

                        for (int i = 0; i < adapter.getItems().size(); i++) {
                            Customer temp = (Customer) adapter.getItems().get(i);
                            if (selectedCustomer.getKid() == temp.getKid()) {
                                // Stepping i back after a removal re-checks the element that
                                // shifted into slot i, so adjacent duplicates of the kid are
                                // removed too.
                                adapter.getItems().remove(i);
                                i--;
                            }
                        }


                        adapter.notifyDataSetChanged();
                    }


                }
                break;
            default:
                break;
        }

        return false;
    }

    private void showClaimDialog(final Customer customer) {
        // One-entry dialog; CustomerConfirmListener receives the customer to claim.
        String[] items = new String[1];
        items[0] = "认领";
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ActivityCustomer.this);
        builder.setItems(items, new CustomerConfirmListener(this, customer));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 添加时间筛选条件，插入到最前面
     */
    private void addTimeFilter(List<ChanceInfo> cls) {
        // Built fresh on each call, so every chance-info reply gets new objects.
        ChanceInfo info3 = new ChanceInfo();
        info3.setF_IsAppShow(true);
        info3.setF_Title("添加时间");// 添加时间
        // Item type 3 with start and end entries that carry only titles, no F_Type value.
        info3.setF_ItemType(3);
        List<ChanceItem> list3 = new ArrayList<>();
        ChanceItem item6 = new ChanceItem();
        item6.setF_Title("开始时间");
        list3.add(item6);
        ChanceItem item7 = new ChanceItem();
        item7.setF_Title("结束时间");
        list3.add(item7);
        info3.setChanceItemList(list3);
        cls.add(0, info3);
    }

    private void addStatusFilter(List<ChanceInfo> cls) {
        // 添加销控状态筛选条件，插入到最前面
        ChanceInfo info4 = new ChanceInfo();
        info4.setF_IsAppShow(true);
        info4.setF_Title("销控状态");
        // Item type 2, the same as the consultant group; each entry's F_Type holds the deal status
        // code: ticket, preordain or business.
        info4.setF_ItemType(2);
        List<ChanceItem> list4 = new ArrayList<>();
        ChanceItem item8 = new ChanceItem();
        item8.setF_Title("认筹");
        item8.setF_Type("ticket");
        list4.add(item8);
        ChanceItem item9 = new ChanceItem();
        item9.setF_Title("认购");
        item9.setF_Type("preordain");
        list4.add(item9);
        ChanceItem item = new ChanceItem();
        item.setF_Title("成交");
        item.setF_Type("business");
        list4.add(item);
        info4.setChanceItemList(list4);
        cls.add(0, info4);
    }

    private void showFollowContactDialog(final Customer customer) {
        // Two entries; CustomerCallDialogListener gets the customer and the index of the chosen
        // entry.
        String[] items = new String[2];
        items[0] = "跟进";
        items[1] = "联系";
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ActivityCustomer.this);
        builder.setItems(items, new CustomerCallDialogListener(this, customer));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Numeric event codes select the action: 4002 removes a claimed customer, 218 patches an
        // edited one, 206 reloads from the first page.
        switch (baseResponse.getWhat()) {
            case 4002:
                // 从列表中移除返回的客户
                Customer claim = (Customer) baseResponse.getData();
                if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0 && claim != null) {
                    // Same backward step after removal as in the claim reply, so every row with
                    // the claimed kid goes.
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        Customer temp = (Customer) adapter.getItems().get(i);
                        if (claim.getKid() == temp.getKid()) {
                            adapter.getItems().remove(i);
                            i--;
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

                break;
            // 修改客户信息后更新列表项
            case 218:
                // Only the row at selectedPosition is patched, and only when its kid matches the
                // edited customer's kid; the rows are redrawn either way.
                Customer replaceCustomer = (Customer) adapter.getItem(selectedPosition);
                Customer updateCustomer = (Customer) baseResponse.getData();

                if (replaceCustomer != null && updateCustomer != null && replaceCustomer.getKid() == updateCustomer.getKid()) {
                    replaceCustomer.setF_Title(updateCustomer.getF_Title());
                    replaceCustomer.setF_Phone(updateCustomer.getF_Phone());
                    replaceCustomer.setF_Phone2(updateCustomer.getF_Phone2());
                    replaceCustomer.setF_Phone3(updateCustomer.getF_Phone3());
                    replaceCustomer.setF_Remark(updateCustomer.getF_Remark());
                    replaceCustomer.setBirthday(updateCustomer.getBirthday());
                }

                adapter.notifyDataSetChanged();
                break;
            // 从第一页重新加载列表
            case 206:
                // pageIndex goes back to 1 before the request so page 1 is asked for again.
                pageIndex = 1;
                loadCustomers(queryMaps.get(customerType), false);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the filter for the current customer type only, resets to page 1, then reloads. The
     * dot is shown if any of numbers, ownKids or a map value is non-empty. When all are empty, the
     * dot keeps its current state; reset is what hides it.
     */
    @Override
    public void submitChoice(String numbers, String ownKids, Map<String, String> map) {

        // The panel is hidden first; the style update at the end then sees it closed.
        screenLayout.setVisibility(View.GONE);

        chanceInfoStrings.put(customerType, numbers);
        pageIndex = 1;
        // The map is stored as given and also passed to loadCustomers; a null map stores null and
        // adds no parameters.
        queryMaps.put(customerType, map);
        ownKidsByType.put(customerType, ownKids);

        if (StringUtil.isEmpty(numbers) && StringUtil.isEmpty(ownKids)) {
            if (map != null) {
                // For example, empty numbers and ownKids with map {k:""} leave the dot as it was,
                // while map {k:"1"} shows it.
                boolean emptyMap = true;
                for (String key : map.keySet()) {
                    if (!StringUtil.isEmpty(map.get(key))) {
                        emptyMap = false;
                        break;
                    }
                }
                if (!emptyMap) {
                    screeningPoint.setVisibility(View.VISIBLE);
                }
            }

        } else {
            screeningPoint.setVisibility(View.VISIBLE);
        }

        loadCustomers(map, false);
        updateScreenFilterStyle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 400 with RESULT_OK returns the allotted customer kids as strings plus the new
        // consultant's kid and name; matching rows are updated in place and redrawn.
        if (400 == requestCode) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    List<Customer> customers = adapter.getItems();
                    List<String> reslutCustomers = data.getStringArrayListExtra("customerKids");
                    int ownAdmin = data.getIntExtra("consultantkid", 0);
                    String ownAdminName = StringUtil.nullToEmpty(data.getStringExtra("consultantname"));

                    if (reslutCustomers != null && customers != null) {

                        // Every row is compared against every returned kid as text, so kid 57
                        // matches "57", and each match gets the new owner.
                        for (Customer customer : customers) {
                            for (String result : reslutCustomers) {
                                if (result != null && result.equals(StringUtil.nullToEmpty(customer.getKid() + ""))) {
                                    customer.setF_OwnAdminKid(ownAdmin);
                                    customer.setOwnAdminName(ownAdminName);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; only a press with the panel closed leaves the
        // screen.
        if (screenLayout.getVisibility() == View.VISIBLE) {
            screenLayout.setVisibility(View.GONE);
            updateScreenFilterStyle();
        } else {
            super.onBackPressed();
        }
    }

    final void initPopupWindow() {
        // Inflated once; the remove and get entries are toggled below by customerType.
        popupView = getLayoutInflater().inflate(R.layout.pop_window_customer, null, false);

        ((LinearLayout) popupView.findViewById(R.id.linear_add_customer))
                .setOnClickListener(new CustomerAddClickListener(this));

        LinearLayout removePopLayout = popupView.findViewById(R.id.linear_remove_customer);
        removePopLayout.setOnClickListener(new CustomerRemoveClickListener(this));

        LinearLayout getPopLayout = popupView.findViewById(R.id.linear_get_customer);
        getPopLayout.setOnClickListener(new CustomerGetClickListener(this));


        // Type 3 offers the get entry instead of remove, matching the claim action offered on long
        // press for that type.
        if (customerType == 3) {
            removePopLayout.setVisibility(View.GONE);
            getPopLayout.setVisibility(View.VISIBLE);
        } else {
            removePopLayout.setVisibility(View.VISIBLE);
            getPopLayout.setVisibility(View.GONE);
        }

        // The true flag makes the popup focusable, so it takes touch and key focus while shown.
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new CustomerDismissListener(this));
    }

    void showPopupAtView(View headBar) {

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is given a background so touches outside it can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchors at the window's top-right, 10 px in from the right edge and the navigation bar
        // height plus 42 px down.
        popupWindow.showAtLocation(headBar, Gravity.TOP | Gravity.RIGHT,
                10, ScreenUtils.getNavigationBarHeight(ActivityCustomer.this) + 42);
    }

    public void loadCustomers(Map<String, String> queryMap, boolean isFirst) {
        // Base parameters come first: search terms, type, paging, the stored chance-info and
        // ownKids strings (empty when absent), building and sort key. Entries in queryMap are then
        // copied over them, so a key with the same name replaces its base value; for example
        // pageSize 10 in the map replaces 40.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("customerName", customerName);
        paramsMap.put("phone", phone);
        paramsMap.put("type", "" + customerType);
        paramsMap.put("pageIndex", "" + pageIndex);
        paramsMap.put("pageSize", "" + pageSize);
        paramsMap.put("chanceInfo", StringUtil.nullToEmpty(chanceInfoStrings.get(customerType)));
        paramsMap.put("ownKids", StringUtil.nullToEmpty(ownKidsByType.get(customerType)));
        paramsMap.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        paramsMap.put("orderBy", orderBy);

        if (queryMap != null) {
            for (String key : queryMap.keySet()) {
                paramsMap.put(key, queryMap.get(key));
            }
        }

        HttpRequestSender requestSender = new HttpRequestSender(
                context,
                paramsMap,
                HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().get_all_custom_list,
                R.id.get_customer_list,
                handler,
                new CustomerListTypeToken(this).getType());
        // The loading view can appear only on page 1 and only when isFirst is true; later pages
        // never show it.
        if (1 == pageIndex) {
            requestSender.setShowLoading(isFirst);
        } else {
            requestSender.setShowLoading(false);
        }
        requestSender.setShowDialog(false);
        new ApiRequestBuilder(
                requestSender, paramsMap, context).getStoredParams();
    }

    // 认领客户
    void requestClaimMore(Customer customer) {
        // Claims one customer by sending its kid as customerKids; the get_claim_more_customer
        // reply removes its rows on code 0.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("customerKids", "" + customer.getKid());
        paramsMap.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        HttpRequestSender requestSender = new HttpRequestSender(
                context,
                paramsMap,
                HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().customer_claim_more,
                R.id.get_claim_more_customer,
                handler,
                new CustomerResponseType(this).getType());
        requestSender.setShowDialog(true);
        new ApiRequestBuilder(
                requestSender, paramsMap, context).postStoredParams();
    }

    /**
     * 打开移除客户activity
     */
    void openRemoveCustomer(String title) {
        // Hands the current type's chance-info string, ownKids, orderBy and the filter map as JSON
        // to the next screen, so it gets the same query inputs loadCustomers uses; the title is
        // passed as type.
        Intent intent = new Intent();
        intent.setClass(ActivityCustomer.this, ActivityRemoveCustomer.class);
        intent.putExtra("customer_code", customerType);
        intent.putExtra("strChanceInfos", StringUtil.nullToEmpty(chanceInfoStrings.get(customerType)));
        intent.putExtra("ownKids", StringUtil.nullToEmpty(ownKidsByType.get(customerType)));
        intent.putExtra("orderBy", orderBy);
        intent.putExtra("queryString", ResponseParser.toJson(queryMaps.get(customerType)));
        intent.putExtra("type", title);

        startActivity(intent);
        // The popup is dismissed after starting the screen.
        popupWindow.dismiss();
    }

    void requestCustomerState(Customer customer) {
        // The change_customer_state reply updates the row at selectedPosition, not a row found by
        // this customer's kid.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        paramsMap.put("customerKid", "" + customer.getKid());
        HttpRequestSender requestSender = new HttpRequestSender(
                context,
                paramsMap,
                HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().customer_state,
                R.id.change_customer_state,
                handler,
                new CustomerResponseType2(this).getType());
        requestSender.setShowDialog(true);
        new ApiRequestBuilder(
                requestSender, paramsMap, context).getStoredParams();
    }

    @Override
    public void reset() {
        // Clears only the current type's stored filters and hides the dot; the list is not
        // reloaded here.
        screeningPoint.setVisibility(View.GONE);

        queryMaps.remove(customerType);
        ownKidsByType.remove(customerType);
        chanceInfoStrings.remove(customerType);
    }

    /**
     * 排序选项：显示名称、排序字段及是否选中
     */
    public class SortOption {
        /**
         * name is shown in levelText and the sort list, sortKey becomes orderBy, and selected
         * marks the active option; only initSortOptions sets it here.
         */
        private String name;
        private String sortKey;
        private boolean selected;


        public SortOption(String name, String sortKey, boolean selected) {
            this.name = name;
            this.sortKey = sortKey;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public String getSortKey() {
            return sortKey;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }


}
