/*
 * Searches pending-approval messages by keyword and shows the matches in a pull-to-refresh list.
 * initData reads the message type and status from the launching intent. Once key is non-empty,
 * requestData calls search, which picks one of two endpoints by type. Both requests report to the
 * handler under get_message_pending_list, and handleMessage either fills the shared adapter or
 * shows an empty-result view. An approval result returned for request code 500 updates the audit
 * flag of the row held in customer and redraws the list.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ConfirmCustomerAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.ConfirmInfo;
import com.kakao.topsales.vo.QueRenKehu;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

/**
 * 待办消息搜索
 */
public class ActivityPendingSearch extends TopsalesActivityAbsPullToReView{


    private EditText searchEdit;
    private TextView cancelText;
    /**
     * Same object as the base class's adapter field (see initView), kept under its concrete type
     * so setKeyword can be called on it.
     */
    ConfirmCustomerAdapter adapter2;
    /**
     * Row whose audit flag onActivityResult updates; this class never assigns it, and while it is
     * null approval results are ignored.
     */
    QueRenKehu customer;
    private ListView listView11;
    private String type;

    /**
     * Search keyword; while it is empty requestData sends nothing, and each response hands it to
     * the adapter through setKeyword.
     */
    String key="";
    private String status="";
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        KResponseResult response = (KResponseResult) msg.obj;
        if (response == null) {
            ToastUtil.showToast(context, "数据请求错误");
            return false;
        }

        // Only responses to the pending-list request are handled; other message ids fall through
        // to return false.
        if (R.id.get_message_pending_list == msg.what) {

            List<QueRenKehu> arrayList = null;
            // A non-zero code leaves arrayList null, which then counts as an empty result.
            if (response.getCode() == 0) {
                ConfirmInfo queRenData = (ConfirmInfo) response.getData();
                arrayList = queRenData.getRecords();
            }
            adapter2.setKeyword(key);
            // && binds tighter than ||, so a non-empty result is always appended, and on any page
            // other than 1 even an empty or null result goes to onDataLoaded; only an empty first
            // page shows the no-result view. E.g. pageIndex 1 with 0 records clears the list,
            // while pageIndex 2 with 0 records keeps the earlier rows.
            if (arrayList != null && arrayList.size() > 0 || pageIndex != 1) {
                onDataLoaded(arrayList);
                loadingLayout.setVisibility(View.GONE);
            } else {
                clearAdapter();
                loadingLayout.setBackground(R.color.white);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.setDefault(R.drawable.no_search_result, R.string.no_search_result);
            }
        }


        return false;
    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            // Either extra may be absent, leaving type or status null.
            type=getIntent().getStringExtra("strType");
            status=getIntent().getStringExtra("status");
        }
    }

    @Override
    protected void initView() {
        searchEdit = (EditText) findViewById(R.id.edit_search);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        cancelText.setOnClickListener(this);

        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);

        adapter2 = new ConfirmCustomerAdapter(context, handler);
        // The base class works through adapter, so both fields must name the same instance.
        adapter = adapter2;
        listView = (PullToRefreshListView) findViewById(R.id.search_listview);
        // The adapter goes on the inner ListView held by the pull-to-refresh wrapper, not on the
        // wrapper itself.
        listView11 = listView.getRefreshableView();
        listView11.setAdapter(adapter);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_pending_search);
    }

    @Override
    protected void initOther() {
    }

    @Override
    protected void initListener() {

        searchEdit.addTextChangedListener(new PendingSearchTextWatcher(this));
        listView11.setOnItemClickListener(new PendingSearchItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 500 with RESULT_OK is handled; a missing intent, a missing pass extra
        // or a null customer leaves the list unchanged.
        if (500 == requestCode && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (!data.hasExtra("pass")) {
                return;
            }

            if (customer == null) {
                return;
            }
            // pass true stores 1 and false stores 0; notifyDataSetChanged then redraws the row
            // with the new flag.
            if (data.getBooleanExtra("pass", false)) {
                customer.setF_IsAudite(1);
            } else {
                customer.setF_IsAudite(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_cancel) {
            finish();
        }
    }

    @Override
    public void handleResponse(BaseResponse response) {

    }

    @Override
    public void requestData() {
        // With an empty key no request is sent, so paging or refreshing before a keyword exists
        // does nothing.
        if (StringUtil.isEmpty(key)) {
            return;
        }
        this.search(false);
    }

    final void search(boolean refresh) {

        // A type that matches neither group sends no request and leaves the list as it was.
        switch (type) {
            case "BrokerApplyLook":
            case "BrokerApplyCome":
            case "BrokerApplyTicket":
            case "BrokerApplyPreordain":
            case "BrokerApplyBusiness":
                requestBrokerApply(refresh);
                break;
            case "ConsultantSalePreordain"://预约
            case "ConsultantSaleBusiness"://成交
            case "ConsultantSaleLease"://租赁
                requestConsultantSale(refresh);
                break;
        }
    }

    public void requestBrokerApply(boolean refresh) {

        HashMap<String, String> entity = new HashMap<>();
        entity.put("recFrameworkKid","0");
        // This "6" is replaced two lines down by the status extra, because HashMap.put keeps only
        // the last value for a key.
        entity.put("status","6");
        // Paging values come from the base class fields pageIndex and pageSize.
        entity.put("pageIndex", "" + pageIndex);
        entity.put("pageSize", "" + pageSize);
        entity.put("status", status);
        entity.put("buildingKid", ""+ AppUtils.getCurrentBuilding().getKid());
        entity.put("messageCode", type);
        entity.put("key", key);

        // The response is parsed with the type from PendingSearchConfirmInfoType and posted to
        // handler as get_message_pending_list, where handleMessage reads it as ConfirmInfo.
        HttpRequestSender request = new HttpRequestSender(context, entity,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().brokerApplyPendingUrl, R.id.get_message_pending_list, handler,
                new PendingSearchConfirmInfoType(this).getType());
        // refresh is forwarded unchanged; requestData always passes false.
        request.setRefresh(refresh);

        ApiRequestBuilder builder2 = new ApiRequestBuilder(request, entity, context);
        builder2.postStoredParams();
    }

    public void requestConsultantSale(boolean refresh) {
        HashMap<String, String> entity = new HashMap<>();
        entity.put("recFrameworkKid","0");
        entity.put("status","6");
        entity.put("pageIndex", "" + pageIndex);
        entity.put("pageSize", "" + pageSize);
        entity.put("buildingKid", ""+ AppUtils.getCurrentBuilding().getKid());
        // Only the consultant-sale request sends specifiedBuildingKid; the other parameters match
        // requestBrokerApply, including status replacing "6".
        entity.put("specifiedBuildingKid","0");
        entity.put("status", status);
        entity.put("messageCode", type);
        entity.put("key", key);

        // The URL and response type token differ, but the message id is the same, so handleMessage
        // treats both results alike.
        HttpRequestSender request = new HttpRequestSender(context, entity,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().consultantSalePendingUrl,R.id.get_message_pending_list, handler,
                new PendingSearchConfirmResponseType(this).getType());
        request.setRefresh(refresh);

        ApiRequestBuilder builder2 = new ApiRequestBuilder(request, entity, context);
        builder2.postStoredParams();
    }
}
