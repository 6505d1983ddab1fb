/*
 * Searches the current building's customers by the typed keyword, using filters and a JSON query
 * handed over in the intent. Each edit of the search box resets to page 1 and sends a GET request,
 * which is registered with addRequest. handleMessage either shows a no-result view or passes the
 * page to onDataLoaded. Events of type 4002 remove the matching customer from the shown results.
 * Base-class paging calls requestData, which repeats the search for the current pageIndex.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesAActivitySearch;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CustomerAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class ActivityCustomerSearch extends TopsalesAActivitySearch implements TextWatcher {

    /**
     * Opens the search without carried-over filters.
     */
    public static void startSearch(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityCustomerSearch.class));
    }

    private EditText searchEdit;
    private TextView cancelText;
    private ListView resultListView;
    CustomerAdapter searchAdapter;
    /**
     * Current search text; an empty value means no request is sent and the list is cleared.
     */
    private String keyword2 = "";
    /**
     * Sent as the "type" parameter; 0 when the intent has no value.
     */
    int customerCode = 0;
    private String chanceInfos = "";
    private String ownKids = "";
    /**
     * JSON object whose entries are merged into the request parameters.
     */
    private String queryString = "";
    private String orderBy = "";

    @Override
    protected void initData() {
        // Each request asks for 40 rows per page.
        pageSize = 40;
        chanceInfos = StringUtil.emptyIfNull(getIntent().getStringExtra("strChanceInfos"));
        ownKids = StringUtil.emptyIfNull(getIntent().getStringExtra("ownKids"));
        queryString = StringUtil.emptyIfNull(getIntent().getStringExtra("queryString"));
        customerCode = getIntent().getIntExtra("customer_code", 0);
        // orderBy is not null-guarded and only sets the adapter's sort field; the request itself
        // sends an empty orderBy.
        orderBy = getIntent().getStringExtra("orderBy");
        // searchAdapter is created in initView, so initView must run before this.
        searchAdapter.setSortField(orderBy);
    }

    @Override
    protected void initView() {
        searchEdit = (EditText) findViewById(R.id.edit_search);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        cancelText.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);

        // listView, adapter and loadingLayout are inherited fields filled here for the base
        // class's paging.
        listView = (PullToRefreshListView) findViewById(R.id.search_listview);
        resultListView = listView.getRefreshableView();
        searchAdapter = new CustomerAdapter(context, handler);
        adapter = searchAdapter;
        resultListView.setAdapter(adapter);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);

        resultListView.setOnItemClickListener(new CustomerSearchItemClickListener(this));
        // The keyword is empty at this point, so pull-to-refresh starts disabled.
        updateRefreshMode(keyword2);
    }

    @Override
    protected void loadView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResponseEvent(BaseResponse response) {
        // What 4002 carries a customer. Any row with the same kid is removed from the results.
        if (response.getWhat() == 4002) {
            Customer customer = (Customer) response.getData();
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                if (customer != null) {
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        Customer c = (Customer) adapter.getItems().get(i);
                        if (customer.getKid() == c.getKid()) {
                            adapter.getItems().remove(i);
                            // Stepping back after a removal keeps the next row from being skipped,
                            // so every row with that kid is removed.
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public boolean handleMessage(Message activityMessage) {
        super.handleMessage(activityMessage);

        // Only customer-list replies are handled; a non-zero code changes nothing.
        if (activityMessage.what == R.id.get_customer_list) {
            KResponseResult responseResult = (KResponseResult) activityMessage.obj;
            if (!checkResult(responseResult)) {
                return false;
            }
            if (responseResult.getCode() == 0) {
                WrapList<Customer> waitDealInfos = (WrapList<Customer>) responseResult.getData();
                List<Customer> records = waitDealInfos.getRecords();
                // The list is cleared when the keyword is empty by now or the first page came back
                // empty, and the no-result view is shown; later empty pages still go to
                // onDataLoaded.
                if (StringUtil.isEmpty(keyword2) || (pageIndex == 1 && (records == null || records.size() < 1))) {
                    clearAdapter();
                    loadingLayout.setBackground(R.color.white);
                    loadingLayout.setDefault(R.drawable.no_search_result,
                            R.string.no_search_result);
                } else {
                    onDataLoaded(records);
                }
            }
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        keyword2 = arg0.toString();
        // Every edit restarts from page 1, so the new results replace the old ones instead of
        // being appended.
        pageIndex = 1;
        searchAdapter.setKeyword(keyword2);
        updateRefreshMode(keyword2);
        searchCustomers();
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
        }
    }

    @Override
    public void requestData() {
        searchCustomers();
    }

    public void searchCustomers() {
        // An empty keyword clears the list and sends nothing.
        if (StringUtil.isEmpty(keyword2)) {
            clearAdapter();
            return;
        }

        cancelRequests();

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("customerName", "");
        paramsMap.put("phone", "");
        paramsMap.put("type", "" + customerCode );
        paramsMap.put("pageIndex", "" + pageIndex);
        paramsMap.put("pageSize", "" + pageSize);
        paramsMap.put("chanceInfo",  chanceInfos );
        paramsMap.put("ownKids", ownKids);
        // Entries from queryString override the fixed parameters above with the same key.
        // buildingKid, orderBy and keywords are set afterwards, so the query cannot replace them.
        HashMap<String, String> queryMap = (HashMap<String, String>) ResponseParser.fromJson(queryString,
                new TypeToken<HashMap<String, String>>() {
                }.getType());

        if (queryMap != null) {
            for (String key : queryMap.keySet()) {
                paramsMap.put(key, queryMap.get(key));
            }
        }
        paramsMap.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        paramsMap.put("orderBy", "");
        paramsMap.put("keywords", keyword2);

        HttpRequestSender sender = new HttpRequestSender(context, paramsMap, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().customerListUrl, R.id.get_customer_list, handler,
                new TypeToken<BaseResponse<WrapList<Customer>>>() {
                }.getType());

        sender.setShowLoading(false);

        ApiRequestBuilder queryRequest = new ApiRequestBuilder(sender, paramsMap, context);
        // The request is registered so that the next search's cancelRequests call covers it.
        addRequest(queryRequest.postStoredParams());
    }

    public void updateRefreshMode(String keyword) {
        if (listView == null) {
            return;
        }
        // Pulling from the top is allowed only while there is a keyword to search.
        if (TextUtils.isEmpty(keyword)) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }


}
