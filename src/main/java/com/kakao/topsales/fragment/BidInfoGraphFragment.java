/*
 * Shows a pull-to-refresh list of competition collections for the current building. initViews
 * connects the refresh list to a BidInfoGraphAdapter. initData sets the page size and starts the
 * first load, and requestData starts later loads. loadBidInfo sends a GET request tagged with
 * R.id.kk_bid_info. The reply returns as a Message to handleMessage, which passes successful data
 * to showList. CompeteCollectionTypeToken tells the sender which generic type to parse the reply
 * into.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BidInfoGraphAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.CompeteCollection;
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

/**
 * 竞团图表
 */
public class BidInfoGraphFragment<T> extends PullListFragment {

    /**
     * The ListView wrapped by the pull-to-refresh view; the adapter and scrollbar setting go on
     * this inner list.
     */
    private ListView innerListView;

    /**
     * Holds the list from the last reply with code 0; each such reply replaces it.
     */
    List<CompeteCollection> bidInfos;

    public static BidInfoGraphFragment newInstance() {
        return new BidInfoGraphFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestData() {
        loadBidInfo(false);
    }

    /**
     * Requests competition data for the current building, based on today's date. dateType 2 and
     * dateCount 6 are always sent as fixed values. showLoading goes straight to the sender's
     * loading-dialog switch.
     */
    public void loadBidInfo(boolean showLoading) {
        HashMap<String, String> para = new HashMap<String, String>();
        // The same building kid is sent again as currentBuildingKid; both values are read from
        // AppUtils each time a request is built.
        para.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        // baseDate is today's date from the device clock, so the requested window follows the
        // current day.
        para.put("baseDate", currentDate());
        para.put("dateType", "2");
        para.put("dateCount", "6");
        // page and pageSize are inherited PullListFragment state, read at the moment the request
        // is built.
        para.put("pageIndex", page + "");
        para.put("pageSize", pageSize + "");
        para.put("currentBuildingKid", AppUtils.getCurrentBuilding().getKid()
                + "");

        // The reply comes back to handler with what set to R.id.kk_bid_info, which is the id
        // handleMessage checks for.
        HttpRequestSender<List<CompeteCollection>> sender = new HttpRequestSender<List<CompeteCollection>>(
                context, para, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().bidInfoUrl,
                R.id.kk_bid_info, handler, new CompeteCollectionTypeToken(this)
                        .getType());
        sender.setShowLoading(showLoading);
        // ApiRequestBuilder dispatches the sender with the same parameter map it was built with.
        new ApiRequestBuilder(sender, para, context)
                .postStoredParams();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bid_info_graph_fragment;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onResponse(BaseResponse result) {

    }

    @Override
    public void initData() {
        // pageSize must be set before loadBidInfo, because the parameters are read when the
        // request is built. The first load shows the loading dialog; a pull refresh through
        // requestData does not.
        pageSize = 40;
        loadBidInfo(true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with any other id skip this block and return false.
        if (msg.what == R.id.kk_bid_info) {
            KResponseResult<List<CompeteCollection>> result = (KResponseResult<List<CompeteCollection>>) msg.obj;
            // When handleResult rejects the reply, the current list is left as it is.
            if (!handleResult(result)) {
                return false;
            }
            // Only code 0 updates the list; any other code keeps the previously shown rows.
            if (result.getCode() == 0) {
                bidInfos = result.getData();
                showList(bidInfos);
            }
        }
        return false;
    }

    public String currentDate() {
        // The pattern ends in a space, so the returned string carries a trailing space after the
        // zero-padded year-month-day, and baseDate is sent with it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        Date temp = new Date();
        String date = dateFormat.format(temp);
        return date;
    }

    @Override
    public void initViews(View view) {
        this.listView = (PullToRefreshListView) view
                .findViewById(R.id.graph_listview);
        this.listView.setVerticalScrollBarEnabled(true);// 设置是否显示滚动条
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);

        innerListView = (ListView) listView.getRefreshableView();
        innerListView.setVerticalScrollBarEnabled(true);
        // The adapter receives this fragment's handler along with the context.
        adapter = new BidInfoGraphAdapter(context, handler);

        innerListView.setAdapter(adapter);
    }

}
