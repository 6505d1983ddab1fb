/*
 * Shows the same competitor list as the data fragment, but with a fixed date window and the
 * BidInforGraphAdapter row adapter. initData sets a page size of 40 and requests with the loading
 * indicator shown, while requestData requests without it. Replies come back through the shared
 * handler as message R.id.kk_bid_info. handleMessage then passes a successful list to the
 * inherited listViewNotifyDataSetChanged.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BidInforGraphAdapter;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.CompeteCollection;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BidInformationGraphFragemnt<T> extends FragmentAbsIPullToReView {


    List<CompeteCollection> list;

    private ListView listViewBid;

    /**
     * Takes no arguments, because every request parameter apart from date, paging and building is
     * hard-coded.
     */
    public static BidInformationGraphFragemnt newInstance() {
        BidInformationGraphFragemnt fragment = new BidInformationGraphFragemnt();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestData() {
        getBidInformation(false);
    }

    @Override
    public int loadView() {
        return R.layout.bid_info_graph_fragment;
    }


    public String getCalendar() {
        // The pattern ends in a space, so baseDate is today's date in the device time zone
        // followed by a space.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        String date = sDateFormat.format(new Date());

        return date;
    }

    public void getBidInformation(boolean isLoading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("buildingKid", "" + SystemUtils.getBuilding().getKid());
        params.put("baseDate", getCalendar());
        // These window values are fixed here; unlike in the data fragment, they cannot be set per
        // instance.
        params.put("dateType", "2");
        params.put("dateCount", "6");
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageNum);
        params.put("currentBuildingKid", "" + SystemUtils.getBuilding().getKid());
        // The message id ties the reply to handleMessage, and the TypeToken sets the parsed type
        // to a KResponseResult holding a list of CompeteCollection.
        HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET,
                ConfigMe.getInstance().URL_COMPETEE_LIST,
                R.id.kk_bid_info,
                handler,
                new TypeToken<KResponseResult<List<CompeteCollection>>>() {
                }.getType());
        httpPostUtils.setShowLoading(isLoading);
        HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
        httpProxy.httpRequest();
    }

    @Override
    public void initView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.graph_listview);
        // Scroll bars are switched on both on the pull-to-refresh wrapper and on the inner
        // ListView that actually scrolls.
        pullToRefreshListView.setVerticalScrollBarEnabled(true);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
        listViewBid = pullToRefreshListView.getRefreshableView();
        listViewBid.setVerticalScrollBarEnabled(true);
        adapter = new BidInforGraphAdapter(context, handler);
        listViewBid.setAdapter(adapter);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        pageNum = 40;
        // The first load passes true and shows the loading indicator, whereas requestData passes
        // false.
        getBidInformation(true);
    }

    @Override
    public void onReceive(BaseResponse message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case R.id.kk_bid_info:
                KResponseResult result = (KResponseResult) msg.obj;
                // The list is replaced only when handleResult accepts the result and its code is
                // 0; otherwise the rows already shown stay.
                if (handleResult(result)) {

                    if (result.getCode() == 0) {
                        list = (List<CompeteCollection>) result.getData();
                        listViewNotifyDataSetChanged(list);

                    }
                }
                break;
        }
        return false;
    }
}
