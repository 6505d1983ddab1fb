/*
 * Searches the current building's customers by keyword as the user types and lists the results
 * page by page. Each text change stores the keyword, resets to page 1, passes the keyword to the
 * adapter and calls getCustomerList. That method either clears the list for an empty keyword or
 * sends a GET request, whose result returns to handleMessage under get_customer_list. requestData
 * also calls getCustomerList with the inherited pageIndex, and tapping a row opens the customer
 * details screen.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.SearchCustomerAdapter;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.ActivityAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class ActivitySearch extends ActivityAbsIPullToReView implements
        TextWatcher {
    private EditText searchEdit;
    private TextView cancelText;
    private ListView customerListView;
    private SearchCustomerAdapter customerAdapter;
    /**
     * Starts empty, so nothing is requested until the user types.
     */
    private String strName = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        searchEdit = (EditText) findViewById(R.id.edit_search);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        cancelText.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        // listView, adapter, loadingLayout, pageIndex, pageSize and emptyTextRes are inherited
        // fields, not declared in this class.
        listView = (PullToRefreshListView) findViewById(R.id.search_listview);
        customerListView = (ListView) listView.getRefreshableView();
        customerAdapter = new SearchCustomerAdapter(context, handler);
        adapter = customerAdapter;
        customerListView.setAdapter(customerAdapter);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                intent.setClass(ActivitySearch.this, ActivityCustomerDetails.class);
                // The row position is one ahead of the adapter index, so row 1 reads item 0; the
                // kid is sent as a string and the customer object is sent as a second extra.
                intent.putExtra("customerKid", ((Customer) adapter.getItem(position - 1)).getKid() + "");
                intent.putExtra("customer", ((Customer) adapter.getItem(position - 1)));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Every request asks for 40 records through the pageSize parameter.
        pageSize = 40;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onReceive(BaseResponse message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.get_customer_list:
                KResponseResult customerListResult = (KResponseResult) msg.obj;
                // Only a result that passes the inherited checkResult and has code 0 changes the
                // list; any other result is ignored here.
                if (checkResult(customerListResult)) {
                    if (customerListResult.getCode() == 0) {
                        WrapList<Customer> wrapList = ((WrapList<Customer>) customerListResult
                                .getData());
                        List<Customer> customerList = wrapList.getRecords();
                        // An empty first page and a keyword cleared while the request was in flight
                        // both clear the list and show the no-result text.
                        if (StringUtil.isNull(strName) || (pageIndex == 1 && (null == customerList || customerList.size() < 1))) {
                            clearAdapter();
                            emptyTextRes = R.string.kk_no_search_customer;
                        } else {
                            // Every other case, including an empty page after the first, is passed
                            // to onDataLoaded.
                            onDataLoaded(customerList);
                        }
                    }
                }
                break;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_cancel) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        strName = s.toString();
        // Resetting the page makes a new keyword start from page 1 instead of continuing the
        // previous search.
        pageIndex = 1;
        customerAdapter.setKey(strName);
        getCustomerList();
    }

    public void getCustomerList() {
        // A keyword that StringUtil.isNull accepts sends no request and only clears the list.
        if (StringUtil.isNull(strName))
            clearAdapter();
        else {
            HashMap<String, String> params = new HashMap<>();
            // Only type, paging, building and keywords carry values; the other filters are sent as
            // empty strings.
            params.put("customerName", "");
            params.put("phone", "");
            params.put("type", "0");
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", pageSize + "");
            params.put("chanceInfo", "");
            // buildingKid comes from the building held by SystemUtils.
            params.put("buildingKid", SystemUtils.getBuilding().getKid() + "");
            params.put("orderBy", "");
            params.put("keywords", strName);

            HttpRequestSender httpPostUtils = new HttpRequestSender(
                    context,
                    params,
                    HttpRequest.HttpMethod.GET,
                    ConfigMe.getInstance().url_getCustomerListPage,
                    R.id.get_customer_list, handler,
                    new TypeToken<KResponseResult<WrapList<Customer>>>() {
                    }.getType());
            // Loading display is turned off for these requests, which are sent on each keystroke.
            httpPostUtils.setShowLoading(false);
            HttpProxy httpProxy = new HttpProxy(httpPostUtils, params,
                    context);
            // The response arrives on handler with what set to get_customer_list, parsed as a
            // KResponseResult that wraps a WrapList of Customer.
            httpProxy.httpRequest();
        }
    }

    @Override
    public void requestData() {
        getCustomerList();
    }
}
