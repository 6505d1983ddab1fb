/*
 * Searches the broker-audit or trade to-do list by keyword. The intent extras set auditType, an
 * optional category and, for trade searches, tranType. addListener picks the adapter from
 * auditType, and requestList picks the endpoint and parameters from it. Replies arrive in
 * handleMessage, which passes non-empty item lists to onDataLoaded, or otherwise clears the list
 * and shows a no-result placeholder.
 */
package com.kakao.topsales.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesAActivitySearch;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BrokerAuditAdapter;
import com.kakao.topsales.adapter.TradeTodoAdapter;
import com.kakao.topsales.fragment.FragmentAuditStaticData;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.StaticCategorie;
import com.kakao.topsales.vo.WrapDoubleList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经纪人审核、交易待办中搜索
 * Activity search backlog.
 */
public class ActivitySearchBacklog extends TopsalesAActivitySearch {
    private EditText searchEdit;
    private RelativeLayout cancelSearchLayout;
    private ListView resultListView;
    /**
     * 0 is the broker audit search; 1 and 2 are trade searches sent to the house-audit and
     * fund-audit lists. The value is read from the extras and defaults to 0.
     */
    int auditType = 0;
    /**
     * Current search text; it starts empty, so pull-to-refresh is disabled until a keyword is set.
     */
    String keyword = "";
    /**
     * Optional; when absent, broker searches send an empty messageCode.
     */
    private StaticCategorie category = null;
    /**
     * Read from the extras only for trade searches; stays 0 for broker searches.
     */
    private int tranType = 0;
    BrokerAudit brokerAudit;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_search_backlog);
    }

    /**
     * getExtras() must return a bundle here. A missing audit type key reads as 0, selecting the
     * broker search, and updateRefreshMode does nothing if the list view has not yet been found.
     */
    @Override
    protected void readIntentExtras() { // the extras pick the adapter in addListener
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey(FragmentAuditStaticData.CATEGORY_KEY)) {
            category = bundle.getParcelable(FragmentAuditStaticData.CATEGORY_KEY);
        }
        auditType = bundle.getInt(FragmentAuditStaticData.AUDIT_TYPE_KEY);
        if (auditType != 0) {//交易待办
            tranType = bundle.getInt(ActivitySelectFromScreen.TRADE_DETAIL_TYPE_KEY);
        }
        updateRefreshMode(keyword);
    }

    @Override
    protected void initView() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        cancelSearchLayout = (RelativeLayout) findViewById(R.id.rl_cancel_search);
        this.loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        // addListener replaces this adapter according to auditType, so the list ends up with
        // either a broker or a trade adapter.
        adapter = new TradeTodoAdapter(context, handler);
        this.listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        resultListView = listView.getRefreshableView();
        resultListView.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        cancelSearchLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchBacklogTextWatcher(this));
        if (auditType == 0) {//经纪人审核
            adapter = new BrokerAuditAdapter(context, handler);
        } else {//交易审核
            adapter = new TradeTodoAdapter(context, handler);
            ((TradeTodoAdapter) adapter).setTranType(auditType);
        }
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new SearchBacklogItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_cancel_search) {
            finish();
        }
    }

    /**
     * Fetches again with the current keyword, without a loading dialog.
     */
    @Override
    public void requestData() {
        requestList(false, keyword);
    }

    @Override
    protected void doRequest() {

    }

    /**
     * Reads the reply as KResponseResult before checking the id; non-zero codes leave the list as
     * it is. Always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        KResponseResult r = (KResponseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_broker_audit_list:
                if (r.getCode() == 0) {
                    WrapDoubleList auditList = (WrapDoubleList) r.getData();
                    List auditLists = auditList.getItems();
                    // An empty or missing page clears the adapter and shows the no-search-result
                    // image and text on white.
                    if (auditLists != null && auditLists.size() >= 1) {
                        onDataLoaded(auditLists);
                    } else {
                        clearAdapter();
                        loadingLayout.setBackground(R.color.white);
                        loadingLayout.setDefault(R.drawable.no_search_result, R.string.no_search_result);
                    }
                }
                break;
            case R.id.get_fund_audit_list:
            // Both trade endpoints return a ResponseList and share this branch; the cast to
            // TradeTodoAdapter holds because addListener sets that adapter whenever auditType is
            // non-zero.
            case R.id.get_house_audit_customer_list: {
                if (r.getCode() == 0) {
                    ResponseList responseList = (ResponseList) r.getData();
                    if (responseList == null || responseList.getItems().size() < 1) {
                        clearAdapter();
                        loadingLayout.setBackground(R.color.white);
                        loadingLayout.setDefault(R.drawable.no_search_result, R.string.no_search_result);
                    } else {
                        ((TradeTodoAdapter) adapter).setKeyword(keyword);
                        onDataLoaded(responseList.getItems());
                    }
                }
                break;
            }
        }

        return false;
    }


    @Override
    public void onResponse(BaseResponse baseResponse) {
        // A base response with what 600 makes the list be fetched again with the current keyword
        // and no loading dialog.
        if (baseResponse.getWhat() == 600) {
            requestList(false, keyword);
        }
    }

    /**
     * 更改刷新模式
     *
     * @param mKeyWord the m key word
     */
    public void updateRefreshMode(String mKeyWord) {
        if (listView == null)
            return;
        if (TextUtils.isEmpty(mKeyWord)) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * 请求数据
     *
     * @param showLoading the showLoading
     * @param mKeyWord     the m key word
     */
    public void requestList(boolean showLoading, String mKeyWord) {
        cancelRequests();
        Map<String, String> params = new HashMap<>();
        HttpRequestSender sender = null;
        if (auditType > 0) {
            params.put("buildingId", "" + AppUtils.getCurrentBuilding().getKid());
            params.put("tranType", "" + tranType);
            params.put("keywords", StringUtil.nullToEmpty(mKeyWord));
        }
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        // auditType picks the endpoint and reply id: 0 is the broker audit list, 1 the house audit
        // customer list and 2 the fund audit list.
        switch (auditType) {
            case 0://经纪人审核
                params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
                params.put("keyWorkds", StringUtil.nullToEmpty(mKeyWord));
                params.put("messageCode", category != null ? category.getType() : "");
                sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                        ApiUrls.getInstance().brokerAuditListUrl, R.id.get_broker_audit_list, handler, new SearchBacklogBrokerAuditType(this).getType());
                break;
            case 1:
                sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                        ApiUrls.getInstance().houseAuditCustomerListUrl, R.id.get_house_audit_customer_list, handler, new SearchBacklogResponseType(this).getType());
                break;
            case 2:
                sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                        ApiUrls.getInstance().fundAuditListUrl, R.id.get_fund_audit_list, handler, new SearchBacklogTradeTodoType(this).getType());
                break;
        }

        sender.setShowLoading(showLoading);
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, context);
        addRequest(builder.postStoredParams());
    }
}
