/*
 * Shows a building's sales-control table and, in choosing mode, lets the user pick one room from
 * it. loadData asks for the building-part menu. bindBuildingInfo then uses the menu answer to pick
 * a part id, attach the part-selection fragment and request that part's table.
 * renderSellControlTable lays the table answer out as room cells, a unit header row and a
 * floor-number list. Network answers come back through handleMessage, keyed by their request ids.
 * Events from child views come through receiveResponse: code 603 stores the chosen room, and code
 * 5000 switches to another part and reloads. The intent flags carry the mode, which decides the
 * title and the right-hand head-bar action.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.SaleType;
import com.kakao.topsales.adapter.sellcontrol.FloorListAdapter;
import com.kakao.topsales.fragment.SelectBuildingFragment;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.SellControlInfo;
import com.kakao.topsales.view.FloorNumListView;
import com.kakao.topsales.view.MyHorizontalScrollView;
import com.kakao.topsales.view.MyScrollView;
import com.kakao.topsales.view.SellControlTableView;
import com.kakao.topsales.view.SellControlTableViewGroup;
import com.kakao.topsales.view.SellControlUnitViewGroup;
import com.kakao.topsales.vo.sellcontrol.RegionTermBuildingInfo;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.kakao.topsales.vo.sellcontrol.SellControlTableInfo;
import com.kakao.topsales.vo.sellcontrol.UnitItemInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySellControlTable extends BaseNewActivity {

    /**
     * Extra key for the building id. initData reads it with getLongExtra, so callers must store a
     * long here.
     */
    public static String EXTRA_BUILDING_ID = "buildingId";
    public static String EXTRA_ROOM_INFO = "room_info";
    public static String EXTRA_ROOM_LOCATION = "room_location";
    public static String KEY_SALE_TYPE = "saleType";

    /**
     * Opens the table of a building. The mode travels as the intent flags, which initData reads:
     * 0 only shows the table, any other value lets the user choose a room.
     */
    public static void start(Activity activity, int buildingKid, int mode) {
        Intent intent = new Intent(activity, ActivitySellControlTable.class);
        // The cast matters: an int stored under this key would not be found by getLongExtra, and
        // initData would read 0.
        intent.putExtra(EXTRA_BUILDING_ID, (long) buildingKid);
        // setFlags replaces every flag with the mode value, which is why initData and initListener
        // can read the mode back through getFlags.
        intent.setFlags(mode);
        activity.startActivity(intent);
    }

    /**
     * Opens the table of a building for choosing a room; the fragment gets the chosen room under
     * requestCode. The customer and the sale type go along under "customerId" and KEY_SALE_TYPE.
     */
    public static void start(Activity activity, Fragment fragment, long buildingKid, long customerId,
                             SaleType saleType, int requestCode) {
        Intent intent = new Intent(activity, ActivitySellControlTable.class);
        intent.putExtra(EXTRA_BUILDING_ID, buildingKid);
        intent.putExtra("customerId", customerId);
        intent.putExtra(KEY_SALE_TYPE, saleType);
        // Adding this flag makes getFlags nonzero, so the screen opens with the choose-room title
        // and the OK action.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }
    private long buildingId;
    private SellControlTableInfo tableInfo;
    private RegionTermBuildingInfo buildingInfo;
    private FloorListAdapter floorAdapter;
    /**
     * Id of the part whose table is shown. It is 0 until bindBuildingInfo runs, and a code-5000
     * event replaces it.
     */
    long buildPartId = 0;
    FrameLayout selectBuildingLayout;
    ImageView menuIndicator;
    TextView menuText;
    /**
     * roomFullName and selectedRoom stay null until a code-5000 event… no: until a code-603 event
     * reports a chosen room.
     */
    String roomFullName = null;
    RoomItemInfo selectedRoom;
    SellControlUnitViewGroup unitGroup;
    private TextView floorUnitText;
    private SellControlTableViewGroup tableGroup;
    private RelativeLayout sellControlLayout;
    private MyHorizontalScrollView horizontalScrollView;
    private MyScrollView scrollView;
    private RelativeLayout menuLayout;
    private RelativeLayout defaultLayout;
    /**
     * 0 means view only; any other value means choosing. The value is passed into every cell view
     * by renderSellControlTable.
     */
    private int mode = 0;
    FloorNumListView floorNumList;

    @Override
    protected void initData() {
        // If the extra is missing, the id is 0, and it is still sent as buildingId in both
        // requests.
        buildingId = getIntent().getLongExtra(EXTRA_BUILDING_ID, 0);
        mode = getIntent().getFlags();
        if (mode == 0) {
            headBar.setTitleTvString(R.string.sc_title);
        } else {
            headBar.setTitleTvString(R.string.sc_choose_room);
        }

    }

    @Override
    protected void initView() {
        headBar = (HeadBar) this.findViewById(R.id.title_head);
        menuLayout = (RelativeLayout) findViewById(R.id.rl_menu);
        menuText = (TextView) findViewById(R.id.tv_menu);
        menuIndicator = (ImageView) findViewById(R.id.img_menu_indicator);
        selectBuildingLayout = (FrameLayout) findViewById(R.id.fl_select_building);
        floorUnitText = (TextView) findViewById(R.id.tv_floor_unit);
        floorNumList = findViewById(R.id.lv_floor_num);
        unitGroup = (SellControlUnitViewGroup) findViewById(R.id.unit_group);
        tableGroup = (SellControlTableViewGroup) findViewById(R.id.sell_control_group);
        horizontalScrollView = findViewById(R.id.hsv_sell_control);
        scrollView = (MyScrollView) findViewById(R.id.sv_sell_control);
        defaultLayout = (RelativeLayout) findViewById(R.id.rl_default);
        sellControlLayout = (RelativeLayout) findViewById(R.id.rl_sell_control);

        // The floor adapter gets the activity handler. The list is filled later from the table's
        // floor list.
        floorAdapter = new FloorListAdapter(context, handler);
        floorNumList.setAdapter(floorAdapter);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_sell_control_table);
    }

    @Override
    protected void loadData() {
        // -1 at every part level means no part filter is sent, so the first menu request carries
        // only buildingId and isApp.
        loadBuildingMenuInfo(buildingId, -1, -1, -1);

    }

    @Override
    protected void initListener() {
        headBar.setBackBtnBg(R.drawable.ico_back, "", new SellControlTableCloseListener(this));
        menuLayout.setOnClickListener(new SellControlTableToggleListener(this));
        // The listeners are set before initData runs, so the mode is read from the flags here too.
        mode = getIntent().getFlags();
        if (mode == 0) {
            // In view mode the right action opens statistics; in choosing mode it is the OK action
            // handled by RoomSelectClickListener.
            headBar.setTvRight(getResources().getString(R.string.sc_statistics), getResources().getColor(R.color.color_4c4c4c), new SellControlStatisticsOpenListener(this));
        } else {
            headBar.setTvRight(getResources().getString(R.string.sc_ok), getResources().getColor(R.color.color_4c4c4c), new RoomSelectClickListener(this));
        }

        horizontalScrollView.setOnScrollListener(new SellControlHorizontalScrollListener(this));
        scrollView.setOnScrollListener(new SellControlScrollListener(this));
    }

    @Override
    protected void afterInit() {

    }

    @Override
    public void onBackPressed() {
        // While the building selector is open, Back closes it and resets the indicator and text
        // color instead of leaving the screen.
        if (selectBuildingLayout.getVisibility() == View.VISIBLE) {
            selectBuildingLayout.setVisibility(View.GONE);
            menuIndicator.setImageResource(R.drawable.ico_sanjiao);
            menuText.setTextColor(getResources().getColor(R.color.black_2));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // msg.obj must be a KResponseResult. When checkResult fails, neither case runs and nothing
        // on screen changes.
        KResponseResult response = (KResponseResult) msg.obj;
        // 检查错误
        if (!checkResult(response)) {
            return false;
        }

        switch (msg.what) {
            case R.id.get_sell_control_table:
                if (response.getCode() == 0) {
                    tableInfo = (SellControlTableInfo) response.getData();
                    // Null data or an empty room list shows the default layout and hides both the
                    // table and the floor/unit label.
                    if (tableInfo != null && tableInfo.getRoomList().size() >= 1) {
                        defaultLayout.setVisibility(View.GONE);
                        sellControlLayout.setVisibility(View.VISIBLE);
                        floorUnitText.setVisibility(View.VISIBLE);
                        renderSellControlTable();
                    } else {
                        defaultLayout.setVisibility(View.VISIBLE);
                        sellControlLayout.setVisibility(View.GONE);
                        floorUnitText.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.get_building_menu_info:
                if (response.getCode() == 0) {
                    // The menu answer is kept in buildingInfo, because bindBuildingInfo and the
                    // title builder read it from there.
                    buildingInfo = (RegionTermBuildingInfo) response.getData();
                    bindBuildingInfo();
                }
                break;

        }


        // The method returns false in every case, whether or not the message was handled.
        return false;
    }

    @Override
    public void receiveResponse(BaseResponse response) {
        // Code 603 carries the chosen RoomItemInfo. Invalidating tableGroup lets the cells redraw
        // before the room is stored.
        if (response.getCode() == 603) {
            tableGroup.invalidate();
            selectedRoom = (RoomItemInfo) response.getData();
            roomFullName = selectedRoom.getRoomFullName();
        } else if (response.getCode() == 5000) {
            selectBuildingLayout.setVisibility(View.GONE);
            menuIndicator.setImageResource(R.drawable.ico_sanjiao);
            buildPartId = (Long) response.getData();
            String menuTitle = response.getMessage();
            menuText.setText(menuTitle);
            menuText.setTextColor(getResources().getColor(R.color.black_2));
            loadSellControlTable(true, buildPartId, buildingId);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Clears both view groups and the last selection, then rebuilds everything from tableInfo.
     * Rooms must arrive ordered by floorSort: a room with a higher floorSort than the current row
     * starts a new row.
     */
    private void renderSellControlTable() {
        tableGroup.removeAllViews();
        tableGroup.setLastPosition(-1);
        tableGroup.setLastSelectedRoomId(0);
        unitGroup.removeAllViews();
        // Every cell size is a multiple of these unit dimensions in pixels.
        int widthUnit = getResources().getDimensionPixelOffset(R.dimen.width_unit);
        int heightUnit = getResources().getDimensionPixelOffset(R.dimen.height_unit);

        // rowList holds finished rows, and eleList is the row being built. totalWidth keeps the
        // widest finished row; tmpWidth is the width of the current row.
        List<List<SellControlInfo>> rowList = new ArrayList<>();
        List<SellControlInfo> eleList = new ArrayList<>();
        double totalWidth = 0;
        double tmpWidth = 0;
        int index = 0;
        int prevSort = 1;
        // Position of the cell inside its row. Because it starts at 0 and is incremented before
        // use, the first cell of floor 1 gets 1, and each new row restarts at 1.
        int hVividity = 0;

        for (RoomItemInfo room : tableInfo.getRoomList()) {

            int xValue = (int) (widthUnit * room.getxSize());
            // With widthUnit 90, a size of 0.33 would give (int) 29.7 = 29. This branch gives 90 /
            // 3 = 30, so three third-width cells fill one unit exactly.
            if (room.getxSize() == 0.33) {
                xValue = widthUnit / 3;
            }
            int yValue = (int) (heightUnit * room.getySize());
            SellControlInfo rlView = new SellControlInfo(xValue, yValue);
            rlView.setRate(room.getRoomsSort());

            SellControlTableView view = new SellControlTableView(this);

            view.setRlLayoutWidthHeight(xValue, yValue);
            index++;

            // 换行
            if (room.getFloorSort() > prevSort) {
                // Each row is inserted at index 0, so the last floor read comes first. Rooms on
                // floors 1, 1, 2 end as [[r3], [r1, r2]].
                rowList.add(0, eleList);
                eleList = new ArrayList<>();

                if (tmpWidth > totalWidth) {
                    totalWidth = tmpWidth;
                }
                // The new row's width starts with this first cell's width.
                tmpWidth = xValue;

                prevSort = room.getFloorSort();
                hVividity = 1;
            } else {
                hVividity++;
                tmpWidth = tmpWidth + xValue;
            }
            view.setText(room.getRoomAlias());

            // index - 1 is this room's position in the room list that the cell receives.
            view.setShowView(tableGroup, tableInfo.getRoomList(), index - 1, mode);

            // 设置边线
            applyCellBorders(room, view, room.getFloorSort(), hVividity);

            // 设置状态
            applyRoomStatusStyle(view, room);


            rlView.setTableView(view);
            tableGroup.addView(view);
            eleList.add(rlView);

            // The last room triggers no later row break, so its row and its width are closed here.
            if (index == tableInfo.getRoomList().size()) {
                if (tmpWidth > totalWidth) {
                    totalWidth = tmpWidth;
                }
                rowList.add(0, eleList);
            }

        }
        // The height is the floor count times one height unit; the width is the widest row in
        // pixels.
        tableGroup.setMaxHeight(tableInfo.getFloorList().size() * heightUnit);
        tableGroup.setMaxWidth(totalWidth);

        tableGroup.setList(rowList);
        tableGroup.requestLayout();
        horizontalScrollView.scrollTo(0, 0);
        scrollView.scrollTo(0, 0);

        // A unit header spans its room count times widthUnit. For example, 3 rooms with widthUnit
        // 90 give 270 pixels.
        for (UnitItemInfo unit : tableInfo.getUnitList()) {
            SellControlTableView linearLayout = new SellControlTableView(this);

            linearLayout.setText(unit.getUnitName());
            linearLayout.setTextSize(14);
            linearLayout.setTextColor(R.color.black_2);

            linearLayout.setRlLayoutWidthHeight(unit.getUnitRooms() * widthUnit, heightUnit);
            linearLayout.setLeftLineVisibility(View.GONE);
            unitGroup.addView(linearLayout);
        }
        // The floor list is reversed, which matches rowList, where the last floor read comes
        // first.
        List floorList = new ArrayList<>();
        for (int i = tableInfo.getFloorList().size()-1; i >= 0; i--) {
            floorList.add(tableInfo.getFloorList().get(i));
        }
        floorAdapter.resetItems(floorList);
        floorNumList.scrollTo(0, 0);
        unitGroup.scrollTo(0, 0);
    }


    // 标记每个小单元格边线显示处理
    private void applyCellBorders(RoomItemInfo room, SellControlTableView view, int prevSort, int hVividity) {
        // prevSort here is the room's own floorSort. A room on the floor equal to the floor count
        // loses its top line.
        if (prevSort == tableInfo.getFloorList().size()) {
            view.setTopLineVisibility(View.GONE);
        }
        if (hVividity > 0) {
            view.setLeftLineVisibility(View.GONE);
        }
        // Rooms above floor 1 hide their bottom line, unless the cell reaches down past floor 1.
        // For example, floorSort 2 with ySize 2 gives 2 - 2 = 0, which is below 1, so the bottom
        // line shows again.
        if (prevSort > 1) {
            view.setBottomLineVisibility(View.GONE);
        }
        if (prevSort - room.getySize() < 1) {
            view.setBottomLineVisibility(View.VISIBLE);
        }
    }

    // 根据房间状态标记房间显示
    public static void applyRoomStatusStyle(SellControlTableView view, RoomItemInfo room) {
        // A room with isExist 1 shows "--", and a room with isOpen 0 gets the line color. Either
        // case skips the status styling; a sellStatus outside 1 to 6 leaves the cell unchanged.
        boolean handle = true;
        if (room.getIsExist() == 1) {
            view.setIvTagVisible(View.GONE);
            view.setText("--");
            handle = false;
        }
        // 未开盘
        if (room.getIsOpen() == 0) {
            view.setTextColor(R.color.line_2);
            handle = false;
        }
        if (handle) {
            switch (room.getSellStatus()) {
                case 1:
                    view.setIvTagSrc(R.drawable.shou);
                    view.setTextColor(R.color.color_ff4301);

                    break;
                case 2:
                    view.setIvTagSrc(R.drawable.yu);
                    view.setTextColor(R.color.color_ff9600);
                    break;
                case 3:
                    view.setIvTagSrc(R.drawable.xian);
                    view.setTextColor(R.color.color_808080);
                    break;
                case 4:
                    view.setIvTagSrc(R.drawable.liu);
                    view.setTextColor(R.color.color_6571b3);
                    break;
                case 5:
                    view.setIvTagSrc(R.drawable.yang);
                    view.setTextColor(R.color.color_00acac);
                    break;
                case 6:
                    view.setIvTagSrc(R.drawable.zu);
                    view.setTextColor(R.color.color_74c348);
                    break;

                default:
                    break;
            }
        }
    }

    // 绑定楼盘信息
    private void bindBuildingInfo() {
        // Returns silently when there is no menu data, so no table is requested.
        if (buildingInfo == null) {
            return;
        }
        RegionTermBuildingInfo info = buildingInfo;
        // Only a nonzero Region6 part id attaches the selection fragment. The table is requested
        // even when the id is 0.
        buildPartId = info.getBuildPartListAppRegion6().getBuildPartId();
        if (buildPartId != 0) {
            SelectBuildingFragment fragment = SelectBuildingFragment.newInstance(buildingId, buildingInfo);
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_select_building, fragment);
            fragmentTransaction.commit();
        }
        String menuTitle = buildMenuTitle(buildingInfo);
        menuText.setText(menuTitle);
        loadSellControlTable(true, buildPartId, buildingId);
    }

    /**
     * Joins the set levels with "-". For example, Region1 "A", Region2 "B", no period and Region6
     * "C" give "A-B-C". If Region6 is 0, the fallback text is returned even when the other levels
     * are set.
     */
    private String buildMenuTitle(RegionTermBuildingInfo info) {
        long id = info.getBuildPartListAppRegion1().getBuildPartId();
        String result = "暂无楼盘可供选择";
        if (id != 0) {
            String text_1 = info.getBuildPartListAppRegion1().getBuildPartName();
            if (info.getBuildPartListAppRegion2().getBuildPartId() != 0) {
                text_1 += ("-" + info.getBuildPartListAppRegion2().getBuildPartName());
            }
            if (info.getBuildPartListAppPeriod().getBuildPartId() != 0) {
                text_1 += ("-" + info.getBuildPartListAppPeriod().getBuildPartName());
            }
            if (info.getBuildPartListAppRegion6().getBuildPartId() != 0) {
                text_1 += ("-" + info.getBuildPartListAppRegion6().getBuildPartName());
                result = text_1;
            }
        }
        return result;
    }

    /**
     * -1 means "omit". partId3 is sent as periodId. No loading dialog shows while the menu loads.
     */
    private void loadBuildingMenuInfo(long buildingId, long partId1, long partId2, long partId3) {
        Map<String, String> params = new HashMap<>();
        params.put("buildingId", buildingId + "");
        params.put("isApp", "true");
        if (partId1 != -1) {
            params.put("buildPartId1", partId1 + "");
        }
        if (partId2 != -1) {
            params.put("buildPartId2", partId2 + "");
        }
        if (partId3 != -1) {
            params.put("periodId", partId3 + "");
        }
        // The answer is parsed with the SellControlRegionTypeToken type and comes back to
        // handleMessage under get_building_menu_info.
        HttpRequestSender request = new HttpRequestSender(context,
                params,
                HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().buildingMenuUrl,
                R.id.get_building_menu_info, handler, new SellControlRegionTypeToken(this).getType());

        request.setShowLoading(false);
        ApiRequestBuilder builder = new ApiRequestBuilder(request, params, context);
        builder.postStoredParams();
    }

    // 获取销控表
    private void loadSellControlTable(boolean showLoading, long buildPartId, long buildingId) {
        Map<String, String> params = new HashMap<>();
        params.put("buildPartId", buildPartId + "");
        params.put("buildingId", buildingId + "");
        // The answer is parsed with the SellControlTableTypeToken type and comes back under
        // get_sell_control_table. showLoading decides whether a dialog is shown while it loads.
        HttpRequestSender request = new HttpRequestSender(context,
                params,
                HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().sellControlTableUrl,
                R.id.get_sell_control_table, handler, new SellControlTableTypeToken(this).getType());
        request.setShowLoading(showLoading);
        ApiRequestBuilder builder = new ApiRequestBuilder(request, params, context);
        builder.postStoredParams();
    }


}
