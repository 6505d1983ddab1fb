/*
 * Shows a paged, pull-to-refresh list of buy-room records for one admin kid and one record type,
 * both taken from the newInstance arguments. initData stamps today's date and starts the first
 * GET. requestData repeats that GET for the current page. Replies come back on handler as
 * get_customer_buyroom_list messages. handleMessage passes each page's records to showList, and
 * clears the adapter on null or empty-first-page results.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BuyroomListAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.vo.BuyroomListPageInfo;
import com.kakao.topsales.vo.WrapBuyroomInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BuyroomListFragment extends PullListFragment<BuyroomListPageInfo> {

    /**
     * Read from the arguments in onCreate. It stays null when the fragment was created without
     * arguments.
     */
    private String type;
    private String kid;

    /**
     * Set once in initData to the device's local date as yyyy-MM-dd. Every later page and refresh
     * then asks for that same day.
     */
    private String todate;

    public static BuyroomListFragment newInstance(String type, String kid) {
        Bundle args = new Bundle();
        BuyroomListFragment fragment = new BuyroomListFragment();
        args.putString("type", type);
        args.putString("kid", kid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.get_customer_buyroom_list) {
            KResponseResult<WrapBuyroomInfo> responseResult = (KResponseResult<WrapBuyroomInfo>) msg.obj;

            // handleResult decides whether the reply is usable. When it returns false, handling
            // stops here.
            if (!handleResult(responseResult)) {
                return false;
            }

            if (responseResult.getCode() == 0) {
                List<BuyroomListPageInfo> buyRoomList = responseResult.getData().getPage().getRecords();

                // Null records empty the adapter, and showList is not called.
                if (buyRoomList == null) {
                    adapter.clearItems();
                    return false;
                } else {
                    // An empty first page clears the old rows. An empty later page leaves the
                    // pages already shown in place.
                    if (buyRoomList.size() < 1 && page == 1) {
                        adapter.clearItems();
                    }

                    showList(buyRoomList);
                }
            }
        }

        return false;
    }

    @Override
    public void initData() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        this.todate = sf.format(new Date());

        // Only this first load shows the loading dialog. Refreshes through requestData never do.
        loadBuyroomList(true);

        adapter = new BuyroomListAdapter(context, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            kid = bundle.getString("kid");
        }
    }

    @Override
    public void requestData() {
        loadBuyroomList(false);
    }

    /**
     * Builds the query from the current page, the shared pageSize in ApiUrls, kid, type, todate
     * and the session's building kid, with isToday fixed at "0". The reply reaches handleMessage
     * under get_customer_buyroom_list and is parsed with BuyroomResponseToken's type.
     */
    public void loadBuyroomList(boolean showLoading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + ApiUrls.getInstance().pageSize);
        params.put("specifiedAdminKid", kid);
        params.put("isToday", "0");
        params.put("type", type);
        params.put("todate", todate);
        params.put("buildingKid", "" + SessionCache.getInstance().getBuildingKid());

        HttpRequestSender requestSender =
                new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET,
                        ApiUrls.getInstance().customerBuyroomListUrl,
                        R.id.get_customer_buyroom_list,
                        handler,
                        new BuyroomResponseToken(this).getType());
        requestSender.setShowLoading(showLoading);
        // Cache hits are turned off, so each call goes to the network.
        requestSender.setCacheHit(false);

        new ApiRequestBuilder(requestSender, params,
                context).postStoredParams();
    }

    @Override
    public void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public int getLayoutId() {
        // Shares the consultant-info layout, which must contain the pull_refresh_list and
        // loadLayout ids that initViews looks up.
        return R.layout.fragment_consultant_info;
    }
}
