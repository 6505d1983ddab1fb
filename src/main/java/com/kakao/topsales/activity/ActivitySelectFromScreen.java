/*
 * Shows a paged audit list in one of two modes chosen by the AUDIT_TYPE_KEY extra: screenType 0
 * lists broker audits for a StaticCategorie, and any other value lists trade audits for a
 * FilterTypeInfo. initViews3 reads the extras, fills the side type list and picks the starting
 * category or filter. setupViews then creates the result adapter that matches screenType, so it
 * must run after initViews3. Pages are requested through loadBrokerAuditList or loadAuditList, and
 * handleMessage passes the replies to the pull-to-refresh base. A result for request code 500
 * reports pass or fail for one row, which is then redrawn without a reload.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BrokerAuditAdapter;
import com.kakao.topsales.adapter.BuildingAdapter2;
import com.kakao.topsales.adapter.FilterTypeAdapter;
import com.kakao.topsales.adapter.TradeTodoAdapter;
import com.kakao.topsales.fragment.FragmentAuditStaticData;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.StaticCategorie;
import com.kakao.topsales.vo.WrapDoubleList;
import com.kakao.topsales.vo.todo.FilterTypeInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySelectFromScreen extends TopsalesActivityAbsPullToReView {

    public static String TRADE_DETAIL_TYPE_KEY  = "tradeDetailType";

    
    /**
     * 0 selects broker audit mode, while 1 and 2 select the two endpoints in loadAuditList. The
     * value is also given to TradeTodoAdapter as its tran type.
     */
    int                  screenType             = 0;
    private ListView      resultListView;
    MySlideLayout         slideLayout;
    private ListView                 typeListView;
    private BuildingAdapter2 categoryAdapter;
    private FilterTypeAdapter filterAdapter;
    /**
     * Position of the starting filter in filterTypes; it is used only if it falls inside the list.
     */
    int filterIndex=0;
    List<StaticCategorie> categories;
    List<FilterTypeInfo> filterTypes;
    StaticCategorie       selectedCategory;
    FilterTypeInfo        selectedFilter;
    /**
     * Row whose audit result is awaited; onActivityResult sets its F_IsAudite flag.
     */
    BrokerAudit           selectedAudit;

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // obj is cast before the switch, so this handler expects a KResponseResult in every
        // message it receives.
        KResponseResult responseResult = (KResponseResult) msg.obj;
        switch (msg.what) {
        case R.id.get_audit_select_from_screen_data_info:
        // Replies for screenType 1 and screenType 2 both carry a ResponseList, so they share one
        // branch.
        case R.id.get_fund_audit_list:
            if (responseResult.getCode() == 0) {
                ResponseList currentList = (ResponseList) responseResult.getData();
                onDataLoaded(currentList.getItems());
            }
            break;

        case R.id.get_broker_audit_list:
            if (responseResult.getCode() == 0) {
                WrapDoubleList list = (WrapDoubleList) responseResult.getData();
                List<BrokerAudit> beans = list.getItems();
                // The title shows the category name with the server's count; for example, a count
                // of 12 reads name(12).
                headBar.setTitleTvString(selectedCategory.getTypeName() + "(" + list.getCount() + ")");
                // For these two fixed category names the adapter gets no sub-categories. Any other
                // category shows the returned sub-categories with the first one selected.
                if(selectedCategory.getTypeName().equals("待办") || selectedCategory.getTypeName().equals("已办")){
                    ((BrokerAuditAdapter) adapter).setCategories(null);
                } else {
                    ((BrokerAuditAdapter) adapter).setCategories(list.getCategories());
                    ((BrokerAuditAdapter) adapter).setSelectedIndex(0);
                }
                onDataLoaded(beans);
            }
            break;

        }
        return false;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_select_from_screen);
    }

    @Override
    protected void loadFirstPage() {
        // loadFirstPage and requestData send the same request, without the loading dialog.
        if (screenType == 0) {
            loadBrokerAuditList(false, selectedCategory);
        } else {
            loadAuditList(false, selectedFilter.getTranType());
        }
    }

    @Override
    protected void bindListeners() {

        typeListView.setOnItemClickListener(new ScreenSelectItemListener(this));
        resultListView.setOnItemClickListener(new AuditItemClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (500 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The flag is written only for an OK result that has a pass extra while a row is
                // remembered: pass true gives "1" and false gives "0". notifyDataSetChanged then
                // redraws the row without a new request.
                if (data != null && data.hasExtra("pass") && selectedAudit != null) {
                    if (data.getBooleanExtra("pass", false)) {
                        selectedAudit.setF_IsAudite("1");
                    } else {
                        selectedAudit.setF_IsAudite("0");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestData() {
        if (screenType == 0) {
            loadBrokerAuditList(false, selectedCategory);
        } else {
            loadAuditList(false, selectedFilter.getTranType());
        }
    }

    @Override
    protected void setupViews() {
        headBar.setOtherBtn2Bg(R.drawable.icon_search, new SelectFromScreenSearchClick(this));
        headBar.setMiddleClickListener(new SelectFromScreenResetClick(this));
        // The adapter type must match what handleMessage casts: BrokerAuditAdapter for mode 0, and
        // TradeTodoAdapter otherwise, which is given screenType as its tran type.
        if (screenType == 0) {
            adapter = new BrokerAuditAdapter(context, handler);
        } else {
            adapter = new TradeTodoAdapter(context, handler);
            ((TradeTodoAdapter) adapter).setTranType(screenType);
        }
        resultListView.setAdapter(adapter);
    }

    @Override
    protected void initViews3() {
        headBar = (HeadBar) findViewById(R.id.header);
        headBar.setImgView(R.drawable.ico_xialai);
        slideLayout = (MySlideLayout) findViewById(R.id.auditor_types);
        typeListView = slideLayout.getListView();
        loadingLayout = (LoadingLayout) this.findViewById(R.id.loadLayout);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        resultListView = listView.getRefreshableView();

        Bundle bundle = getIntent().getExtras();
        // A missing AUDIT_TYPE_KEY reads as 0, which selects broker mode.
        screenType = bundle.getInt(FragmentAuditStaticData.AUDIT_TYPE_KEY);
        if (screenType == 0) {
            categoryAdapter = new BuildingAdapter2(context, handler);
            typeListView.setAdapter(categoryAdapter);
            categories = bundle.getParcelableArrayList(FragmentAuditStaticData.CATEGORY_LIST_KEY);
            selectedCategory = bundle.getParcelable(FragmentAuditStaticData.CATEGORY_KEY);
            if (selectedCategory != null) {
                // The title is set only when a category was passed; it shows the name and total,
                // for example name(5).
                headBar.setTitleTvString(selectedCategory.getTypeName()+  "(" + selectedCategory.getTotalCount() + ")");
            }
            categoryAdapter.resetItems(categories);
        } else {
            filterAdapter = new FilterTypeAdapter(context, handler);
            typeListView.setAdapter(filterAdapter);
            // Filter mode reads the same list key as category mode, here as FilterTypeInfo items.
            filterTypes = bundle.getParcelableArrayList(FragmentAuditStaticData.CATEGORY_LIST_KEY);
            filterIndex= bundle.getInt(FragmentAuditStaticData.AUDIT_POSITION_KEY);
            // selectedFilter is chosen only for an index inside a non-empty list. With three
            // filters, index 2 picks the third; index 3 leaves selectedFilter null and the title
            // unchanged.
            if(filterTypes!=null&&filterTypes.size()>0&&filterIndex<filterTypes.size()){
                selectedFilter = filterTypes.get(filterIndex);
                headBar.setTitleTvString(selectedFilter.getTypeName());
            }
            filterAdapter.resetItems(filterTypes);
           
        }
    }

    /**
     * Loads the list for the given tran type; the request depends on screenType,
     * and nothing is sent for types other than 1 and 2.
     * @param showLoading
     */
    void loadAuditList(boolean showLoading, int tranType) {
        Map<String, String> params = new HashMap<String, String>();
        HttpRequestSender sender = null;
        // This request names the building buildingId, while loadBrokerAuditList sends buildingKid.
        params.put("buildingId", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("tranType", tranType + "");
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        // Both endpoints use POST and TradeTodoListType; they differ only in URL and reply id, and
        // handleMessage treats both reply ids the same way.
        switch (screenType) {
        case 1:
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().auditFromScreenUrl,
                    R.id.get_audit_select_from_screen_data_info, handler, new TradeTodoListType(this).getType());
            break;
        case 2:
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().fundAuditListUrl,
                    R.id.get_fund_audit_list, handler, new TradeTodoListType(this).getType());
            break;
        }

        if (sender != null) {
            sender.setShowLoading(showLoading);
            new ApiRequestBuilder(sender, params, context).postStoredParams();
        }
    }

    /**
     * The parameter shadows the field, and the callers in this class pass the field. Its type is
     * sent as messageCode, and the reply arrives as get_broker_audit_list, where the title is
     * updated with the returned count.
     */
    public void loadBrokerAuditList(boolean showLoading, StaticCategorie selectedCategory) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("messageCode", selectedCategory.getType() + "");

        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().brokerAuditListUrl,
                R.id.get_broker_audit_list, handler, new CategoriesAuditType(this).getType());
        sender.setShowLoading(showLoading);
        new ApiRequestBuilder(sender, params, context).postStoredParams();
    }

    @Override
    public void handleBaseResponse(BaseResponse response) {
        // What 600 re-requests the current page, with no loading dialog, in whichever mode
        // is active.
        if (response.getWhat() == 600) {
            if (screenType == 0) {
                loadBrokerAuditList(false, selectedCategory);
            } else {
                loadAuditList(false, selectedFilter.getTranType());
            }
        }
    }

}
