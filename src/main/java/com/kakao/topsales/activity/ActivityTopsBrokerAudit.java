/*
 * Shows a pull-to-refresh list of audit items for the current building, with a side drawer holding
 * a type list and a FragmentAuditStaticData panel. listType picks the request: 0 is broker audits,
 * 1 house audits, 2 fund audits. loadData and requestData both call loadAuditList, whose reply
 * arrives in handleMessage; handleMessage hands the items to the base class through onDataLoaded.
 * A response with what 600 reloads the list and the panel's totals. On first entry a guide screen
 * opens once, controlled by a stored preference flag.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.guideActivity.ActivityGuideHome;
import com.kakao.topsales.adapter.BrokerAuditAdapter;
import com.kakao.topsales.adapter.BuildingAdapter3;
import com.kakao.topsales.adapter.TradeTodoAdapter;
import com.kakao.topsales.fragment.FragmentAuditStaticData;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Categories;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.WrapDoubleList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经纪人审核
 *
 */
public class ActivityTopsBrokerAudit extends TopsalesActivityAbsPullToReView {

    HeadBar headBar;
    /**
     * This is the inner ListView of the pull-to-refresh list; the adapter and item clicks are set
     * on it rather than on the wrapper.
     */
    ListView listView16;
    MySlideLayout slideLayoutType;

    BuildingAdapter3 typeAdapter;
    private ListView slideListView;

    DrawerLayout slideLayout;

    /**
     * Replaced by the categories of each successful broker list response.
     */
    private List<Categories> categories = new ArrayList<>();

    FragmentAuditStaticData staticDataFragment;

    /**
     * 审核列表类型，见 loadAuditList
     */
    int listType = 0;

    // 新人引导
    public final String IsFirstEnterTopBrokerList = "IsFirstEnterTopBrokerList";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_tops_broker_audit);
    }

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.header);
        headBar.setImgView(R.drawable.ico_xialai);
        slideLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        slideLayoutType = (MySlideLayout) findViewById(R.id.slide_type_select);
        slideListView = slideLayoutType.getListView();
        typeAdapter = new BuildingAdapter3(context, handler, 7);
        slideListView.setAdapter(typeAdapter);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView16 = listView.getRefreshableView();
        // Found by id in the inflated layout, so it exists only after initLayout has set the
        // content view.
        staticDataFragment = (FragmentAuditStaticData) getSupportFragmentManager().findFragmentById(R.id.fragment_side_layout);

        showGuideIfFirstEnter();
    }

    /**
     * 是否第一次进入页面
     */
    private void showGuideIfFirstEnter() {
        // The flag defaults to true, so the guide opens on the first visit. The flag is then
        // stored as false, so later visits skip the guide.
        if (PreferenceHelper.getInstance().getBoolean(IsFirstEnterTopBrokerList, true)) {
            Intent intent = new Intent(context, ActivityGuideHome.class);
            intent.putExtra("GuideFrom", 1003);
            startActivity(intent);

            PreferenceHelper.getInstance().putBoolean(IsFirstEnterTopBrokerList, false);
        }
    }


    @Override
    protected void initData() {
        headBar.setOtherBtn2Bg(R.drawable.icon_search, new TopsBrokerAuditSearchClickListener(this));
        headBar.setBtnHeightAllSrc(R.drawable.ico_status_list, new TopsBrokerAuditRefreshClickListener(this));

        // The adapter type is fixed when initData runs, based on listType at that moment, which
        // starts at 0.
        if (listType == 0) {
            adapter = new BrokerAuditAdapter(context, handler);
        } else {
            adapter = new TradeTodoAdapter(context, handler);
        }

        listView16.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initListeners() {
        // 列表分类
        slideListView.setOnItemClickListener(new BrokerAuditTabClickListener(this));

        // The drawer's open and close events go to BrokerAuditSlideListener.
        slideLayoutType.setToggleLisenter(new BrokerAuditSlideListener(this));

        // 标题选择
        headBar.setMiddleClickListener(new BrokerAuditCategoryClickListener(this));


        listView16.setOnItemClickListener(new BrokerAuditListClickListener(this));

    }

    @Override
    public void refresh() {
        // Adds nothing to the base refresh.
        super.refresh();

    }

    @Override
    public void requestData() {
        // Paging and pull-to-refresh loads pass false, so no loading indicator is shown, unlike
        // loadData.
        loadAuditList(false, listType);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // The result is cast before checkResult; when checkResult rejects it, the message is
        // dropped.
        KResponseResult result = (KResponseResult) msg.obj;
        if (!checkResult(result)) {
            return false;
        }
        switch (msg.what) {
            // A broker list reply carries both items and categories. The categories go to the
            // adapter and its selection resets to index 0 before the items are delivered. This
            // casts the adapter to BrokerAuditAdapter, which initData creates when listType is 0.
            case R.id.get_broker_audit_list:
                if (result.getCode() == 0) {
                    WrapDoubleList list = (WrapDoubleList) result.getData();
                    List values = list.getItems();
                    categories = list.getCategories();

                    ((BrokerAuditAdapter)adapter).setCategories(categories);
                    ((BrokerAuditAdapter)adapter).setSelectedIndex(0);

                    onDataLoaded(values);

                }
                break;
            // House and fund replies share the ResponseList shape, so one branch handles both.
            case R.id.get_fund_audit_list:
            case R.id.get_house_audit_customer_list:
                if (result.getCode() == 0) {
                    ResponseList values = (ResponseList) result.getData();

                    List list = values.getItems();
                    onDataLoaded(list);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /******************************* 加载分割线 ***********************************/
    @Override
    protected void loadData() {
        // The first load shows the loading indicator, and the side panel loads filters for type 0.
        loadAuditList(true, listType);

        staticDataFragment.loadFilters(0);
    }

    /**
     * @param showLoading
     * @param type:        0经纪人认证、1房源认证、2资金方认证
     */
    public void loadAuditList(boolean showLoading, int type) {
        // It stays null for a type other than 0, 1 or 2, and then no request is sent.
        HttpRequestSender requestSender = null;
        Map<String, String> params = new HashMap<String, String>();
        // Types 1 and 2 share these params: buildingId, tranType "0" and the paging values from
        // the base class.
        if (type > 0) {
            params.put("buildingId", "" + AppUtils.getCurrentBuilding().getKid());
            params.put("tranType", "0");
            params.put("pageIndex", "" + pageIndex);// 当前页
            params.put("pageSize", "" + pageSize);
        }
        switch (type) {
            case 0:
                // 经纪人认证
                params = new HashMap<>();
                // Type 0 starts a fresh map, so the shared params are dropped and the building id
                // is sent under the key buildingKid instead.
                params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
                params.put("pageIndex", "" + pageIndex);// 当前页
                params.put("pageSize", "" + pageSize);

                requestSender = new HttpRequestSender(context, params,
                        HttpRequest.HttpMethod.POST, ApiUrls.getInstance().brokerAuditListUrl, R.id.get_broker_audit_list, handler,
                        new BrokerAuditCategoryListResponseType(this).getType());
                break;
            case 1:
                // 房源认证
                requestSender = new HttpRequestSender(context, params,
                        HttpRequest.HttpMethod.POST, ApiUrls.getInstance().houseAuditCustomerUrl, R.id.get_house_audit_customer_list, handler,
                        new TradeTodoResponseListTypeToken(this).getType());
                break;
            case 2:
                // 资金方认证
                requestSender = new HttpRequestSender(context, params,
                        HttpRequest.HttpMethod.POST, ApiUrls.getInstance().fundAuditListUrl, R.id.get_fund_audit_list, handler,
                        new TradeTodoResponseListTypeToken(this).getType());
                break;
        }

        if (requestSender != null) {
            requestSender.setShowLoading(showLoading);
            // The request is built from the same map that was given to the sender.
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(requestSender, params, context);
            requestBuilder.postStoredParams();
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        switch (response.getWhat()) {
            // what 600 reloads the current list type with the loading indicator, and refreshes the
            // side panel's totals for that same type.
            case 600:
                // 刷新数据
                loadAuditList(true, listType);
                // 刷新总数数据
                staticDataFragment.loadFilters(listType);
                break;
        }
    }
}
