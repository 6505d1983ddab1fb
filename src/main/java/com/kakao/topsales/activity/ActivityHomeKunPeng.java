/*
 * Runs a home screen with a three-entry grid laid out by a flexbox RecyclerView, a side drawer of
 * buildings, and a left title button whose icon shows whether unread messages exist. initData sets
 * up the drawer, then refreshTitle calls refreshOnResume, which sends a GET tagged
 * get_index_manager. handleMessage stores the reply in mainViewInfo, saves its iscomelook value to
 * PreferenceHelper, re-posts it through ResponseDispatcher, and refreshes the grid badge and the message icon.
 * handleResponse reacts to status and cmd values by reloading, marking sign-in, or changing the
 * unread count and the hasUnreadPush flag. updateMessageIcon then redraws the icon. onResume
 * brings the drawer selection back in line with SessionManager.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.Base.HomeActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BuildingAdapter;
import com.kakao.topsales.adapter.HomeKunPengAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.HomeGrid;
import com.kakao.topsales.vo.MainViewInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.view.DampView;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityHomeKunPeng extends HomeActivity implements com.chad.library.adapter.base.listener.OnItemClickListener {
    HeadBar titleBar;
    MySlideLayout slideLayout;
    /**
     * Null until the first reply with code 0. updateMessageIcon does nothing while it is null, and
     * so does the cmd 5003 branch.
     */
    private MainViewInfo mainViewInfo;
    private ListView listView;
    BuildingAdapter buildingAdapter;
    DampView dampView; //空间滚动监听
    /**
     * Together with the unread SMS count in mainViewInfo, this flag decides whether the prompt
     * icon or the plain icon is shown.
     */
    boolean hasUnreadPush = false;//消息图标背景:默认没有新消息

    private RecyclerView recyclerView;//表视图
    private HomeKunPengAdapter gridAdapter;//表视图适配器

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_home_kun_peng);
    }

    @Override
    protected void initExtras() {

    }
    @Override
    protected void initListener() {
        // This first listener clears a pending unread flag and redraws the icon before opening
        // ActivityNotice. Once mainViewInfo exists, updateMessageIcon replaces this button and its
        // listener.
        titleBar.setBackBtnBg(R.drawable.ico_message,"", new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(hasUnreadPush)
                {
                    hasUnreadPush = false;
                    updateMessageIcon();
                }

                Intent intent = new Intent();
                intent.setClass(context, ActivityNotice.class);
                ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeKunPeng.this,intent);
            }
        });

        // 设置右标题
        titleBar.setOtherBtnBg(R.drawable.icon_scan, "", new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        // 设置标题
        if (SessionCache.getInstance().getBuildingList() != null
                && SessionCache.getInstance().getBuildingList().size() > 1)
        {
            titleBar.setMiddleClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    slideLayout.toggleLeftDrawer();
                }
            });
        }
        else
            titleBar.setImgView(false);

        // 设置侧滑
        slideLayout.setToggleLisenter(new MySlideLayout.ToggleListener()
        {

            @Override
            public void open()
            {
                titleBar.requestTitleFocus();
            }

            @Override
            public void close()
            {
                titleBar.requestFocus();
            }
        });

        // item事件
        listView.setOnItemClickListener(new HomeKunPengBuildingItemClickListener(this));
    }

    /**
     * Only replies tagged get_index_manager are handled, and a code other than 0 is ignored. The
     * reply is stored, its iscomelook value is saved to preferences, and the reply is re-posted as
     * status 200 with cmd 217. The grid then gets the unconfirmed-apply count and is redrawn so
     * that the count is shown.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {

            case R.id.get_index_manager:
                KResponseResult baseResult = (KResponseResult) msg.obj;

                if (baseResult.getCode() == 0)
                {
                    mainViewInfo = (MainViewInfo) baseResult.getData();
                    PreferenceHelper.getInstance().putInt("iscomelook", mainViewInfo.getIscomelook());
                    BaseResponse response = new BaseResponse();
                    response.setStatus(200);
                    response.setCmd(217);
                    response.setData(mainViewInfo);
                    ResponseDispatcher.getInstance().dispatch(response);

                    gridAdapter.setUnreadCount(mainViewInfo.getUnconfirmedApply());
                    gridAdapter.notifyDataSetChanged();
                    updateMessageIcon();
                }
                break;
        }
        return false;
    }

    /**
     * Chooses the target by the entry's kid, which createHomeGrids fills with the drawable id,
     * rather than by position, so reordering the entries does not change where a tap leads. The
     * intent is used only by the personal entry, which passes mainViewInfo, possibly null, as a
     * Serializable.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        HomeGrid grid = gridAdapter.getItem(position);
        Intent intent = new Intent();
        if (grid.getKid() == R.drawable.ico_todo_selector) { // 待审核
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityTopsBrokerAudit.class);
        }

        // 我的客户
        else if (grid.getKid() == R.drawable.ico_customer_selector) {
            ActivityNavigator.getInstance().startActivityWithAnim(ActivityHomeKunPeng.this, ActivityCustomer.class);
        }
        // 我
        else if (grid.getKid() == R.drawable.ico_personal_selector) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("mainViewInfo", mainViewInfo);
            intent.putExtras(bundle);
            intent.setClass(context, ActivityMy.class);
            ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeKunPeng.this, intent);
        }
    }

    //刷新标题并加载首页数据
    public void refreshTitle() {
        String title = AppUtils.getCurrentBuilding().getF_Title();
        titleBar.setTitleTvString(title);
        if (SessionCache.getInstance().getBuildingList() != null && SessionCache.getInstance().getBuildingList().size() > 1) {
            titleBar.setImgView(true);
        } else {
            titleBar.setImgView(false);
        }
        refreshOnResume(true);
    }

    //空间滚动监听
    public void initDampView() {
        dampView = findViewById(R.id.dampview);
        dampView.setScrollContainer(findViewById(R.id.rl_scroll));
        dampView.setBackListener(new HomeKunPengDampBackListener(this));
    }
    /**
     * scrollLayout is declared just below, and this is the only method that sets it.
     */
    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        scrollLayout = findViewById(R.id.rl_scroll);
    }
    private RelativeLayout scrollLayout;
    @Override
    public void initData()
    {
        // Sets context to this activity before the adapters that receive it are created.
        context = this;

        titleBar.requestFocus();
        // The drawer and its list are first assigned here, and syncSelectedBuilding depends on
        // buildingAdapter existing.
        slideLayout = (MySlideLayout)findViewById(R.id.mySlideLayout);
        listView = slideLayout.getListView();
        buildingAdapter = new BuildingAdapter(context, handler);
        listView.setAdapter(buildingAdapter);
        // Marks, by kid, the entries that match CurrentUser's building. A null list leaves the
        // drawer empty.
        List<Building> buildings = AppUtils.getCurrentUser().getBuildingList();
        if (buildings != null)
        {
            buildingAdapter.setItems(buildings);
            Building currentBuilding = AppUtils.getCurrentBuilding();
            for (int i = 0; i < buildings.size(); i++)
            {
                if (currentBuilding.getKid() == buildings.get(i).getKid())
                {
                    buildings.get(i).setSelected(true);
                }
            }
        }

        initDampView(); //空间滚动监听
        refreshTitle();

        // WRAP sends entries that do not fit onto the next line, and STRETCH gives the entries on
        // one line a common height.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);

        gridAdapter = new HomeKunPengAdapter();
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setList((Collection<? extends HomeGrid>) createHomeGrids());
        gridAdapter.setOnItemClickListener(this);
    }
    @Override
    public void refreshOnResume(boolean showDialog) {
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());

        TypeToken<KResponseResult> token = new TypeToken<KResponseResult>() {
        };

        HttpRequestSender httpTask = new HttpRequestSender(context, fieldMap,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().indexManagerUrl,
                R.id.get_index_manager, handler,
                token.getType());
        httpTask.setShowDialog(showDialog);
        ApiRequestBuilder requestExecutor = new ApiRequestBuilder(httpTask, fieldMap,
                context);
        requestExecutor.getStoredParams();
    }

    /**
     * Each entry's kid is its drawable id, and the click method a matches on that id.
     */
    private List<HomeGrid> createHomeGrids() {
        List<HomeGrid> data = new ArrayList<>();
        data.add(new HomeGrid(R.drawable.ico_todo_selector,
                this.getResources().getString(R.string.kk_todo)));
        data.add(new HomeGrid(R.drawable.ico_customer_selector,
                this.getResources().getString(R.string.kk_customer)));
        data.add(new HomeGrid(R.drawable.ico_personal_selector,
                this.getResources().getString(R.string.kk_my_setting)));
        return data;
    }

    /**
     * Status 600 reloads without a dialog, and status 700 marks the info signed and sets points
     * from the Integer payload. Any other status is handled by cmd. 5003 sets the unread SMS count
     * to 0. 213 and 212 set and clear hasUnreadPush. 209 takes one from the count, or reloads when
     * nothing is loaded yet. For example, a count of 2 drops to 1 after one 209 and the prompt
     * icon stays; after a second 209 the count is 0, and if hasUnreadPush is false the plain icon
     * comes back.
     */
    @Override
    public void handleResponse(BaseResponse response)
    {
        if (response.getStatus() == 600)
        {
            refreshOnResume(false);
        }
        else if(response.getStatus() == 700)
        {
            if(mainViewInfo != null)
            {
                mainViewInfo.setIsSign(true);
                mainViewInfo.setMyPoint((Integer)response.getData());
            }
        }
        else
        {
            int errorCode = response.getCmd();
            switch (errorCode)
            {
                case 5003:
                    if(mainViewInfo != null)
                    {
                        mainViewInfo.setUnReadSmsPushCount(0);
                        updateMessageIcon();
                    }
                    break;
                case 213:
                    hasUnreadPush = true;
                    updateMessageIcon();
                    break;
                case 212:
                    hasUnreadPush = false;
                    updateMessageIcon();
                    break;
                case 209:
                    if(mainViewInfo == null)
                        refreshOnResume(false);
                    if(mainViewInfo != null)
                        mainViewInfo.setUnReadSmsPushCount(mainViewInfo.getUnReadSmsPushCount() - 1);
                    updateMessageIcon();
                    break;
            }
        }
    }

    /**
     * Shows the prompt icon when the unread SMS count is above 0 or hasUnreadPush is set, and the
     * plain icon otherwise. The plain icon's listener opens ActivityNotice, clears the flag and
     * redraws the icon. Before the first reply this method does nothing, so the listener set in
     * initListener stays in place.
     */
    public void updateMessageIcon()
    {
        if(mainViewInfo != null)
        {
            if(mainViewInfo.getUnReadSmsPushCount() > 0 || hasUnreadPush)
            {
                titleBar.setBackBtnBg(R.drawable.ico_prompt_message, "", new HomeKunPengPromptMessageClickListener(this));
                return;
            }
            titleBar.setBackBtnBg(R.drawable.ico_message,"", new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ActivityNavigator.getInstance().startIntentWithAnim(ActivityHomeKunPeng.this,new Intent(context,ActivityNotice.class));
                    hasUnreadPush = false;
                    updateMessageIcon();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        syncSelectedBuilding();
    }
    /**
     * Finds the last flagged entry in the drawer list. When SessionManager's selected building has
     * a different kid, the method writes it back, reloads through refreshTitle, and leaves only
     * the entries with the matching kid flagged. It does nothing if no entry is flagged or the
     * session has no building.
     */
    private void syncSelectedBuilding() {
        List<Building> buildings = buildingAdapter.getItems();
        Building buildingItem = null;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).isSelected())
                buildingItem = buildings.get(i);
        }
        Building currentBuilding = SessionCache.getInstance().getBuilding();
        if (currentBuilding != null && buildingItem != null && currentBuilding.getKid() != buildingItem.getKid()) {
            SessionCache.getInstance().saveBuilding(context, currentBuilding);
            refreshTitle();
            for (int i = 0; i < buildings.size(); i++) {
                Building building = buildings.get(i);
                if (building.getKid() == currentBuilding.getKid())
                    building.setSelected(true);
                else
                    building.setSelected(false);
            }
        }
    }
}
