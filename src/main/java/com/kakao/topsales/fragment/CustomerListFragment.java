/*
 * Pages through the current building's customers from a URL given in the arguments, filtered by
 * firstFollow set to the argument type and ordered by Level. initViews attaches the adapter and
 * the click listener that opens customer details. initData and requestData both call loadCustomers
 * for the current page. On a get_today_customer reply, handleMessage shows the records. It then
 * dispatches the record count through ResponseDispatcher under what 214 or 215, depending on type.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CustomerListAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class CustomerListFragment extends PullListFragment<Customer> {

    private ListView listView21;
    /**
     * Taken from the arguments and used as the request URL.
     */
    private String url;
    /**
     * Taken from the arguments. It must be non-null by the time a reply arrives, because
     * handleMessage calls type.equals on it.
     */
    private String type;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.get_today_customer) {
            KResponseResult<WrapList<Customer>> responseResult =
                    (KResponseResult<WrapList<Customer>>) msg.obj;

            if (!handleResult(responseResult)) {
                return false;
            }

            if (responseResult.getCode() == 0) {
                WrapList<Customer> wrapList = responseResult.getData();
                List<Customer> list = wrapList.getRecords();

                // The empty-state text and icon are set on every successful reply, before showList
                // runs.
                emptyTextRes = R.string.no_data;
                emptyIconRes = R.drawable.ico_no_data;
                showList(list);

                //分发记录总数
                BaseResponse<Integer> baseResponse = new BaseResponse<>();
                baseResponse.setStatusCode(200);
                // Type "1" dispatches under what 214, and any other type under 215. For example,
                // type "1" with 37 records sends what 214 with data 37.
                if (type.equals("1")) {
                    baseResponse.setWhat(214);
                } else {
                    baseResponse.setWhat(215);
                }
                baseResponse.setData(Integer.valueOf(wrapList.getRecordsNumber()));
                ResponseDispatcher.getInstance().dispatch(baseResponse);
            }
        }

        return false;
    }

    @Override
    public void initData() {
        // Both the first load and refreshes skip the cache and the loading dialog.
        loadCustomers(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            type = bundle.getString("type");
        }
    }

    @Override
    public void requestData() {
        loadCustomers(false);
    }

    public static CustomerListFragment newInstance(String data, String data2) {
        Bundle args = new Bundle();
        CustomerListFragment customerListFragment = new CustomerListFragment();
        args.putString("url", data);
        args.putString("type", data2);
        customerListFragment.setArguments(args);
        return customerListFragment;
    }

    public void loadCustomers(boolean showLoading) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The name, phone and chance filters are sent empty, and type is fixed at "0". Only
        // firstFollow varies, carrying the argument type.
        params.put("customerName", "");
        params.put("phone", "");
        params.put("type", "0");
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("chanceInfo", "");
        params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        params.put("orderBy", "Level");
        params.put("firstFollow", type);

        HttpRequestSender requestSender =
                new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, url, R.id.get_today_customer,
                        handler, new CustomerListTypeToken(this).getType());
        requestSender.setShowLoading(showLoading);
        // Cache hits are turned off, so each page is fetched from the network.
        requestSender.setCacheHit(false);

        new ApiRequestBuilder(requestSender, params,
                context).postStoredParams();
    }

    @Override
    public void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
        // The adapter and click listener go on the inner ListView. That is why
        // CustomerItemClickListener works with raw list positions.
        listView21 = listView.getRefreshableView();
        adapter = new CustomerListAdapter(context, handler);
        listView21.setAdapter(adapter);
        listView21.setOnItemClickListener(new CustomerItemClickListener(this));
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    public void setupListeners() {

    }

}
