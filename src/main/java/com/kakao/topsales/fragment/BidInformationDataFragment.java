/*
 * Loads a paged list of competitor records for the current building from URL_COMPETEE_LIST and
 * shows it in a pull-to-refresh list. The date window comes from the fragment arguments read in
 * onCreate, so instances should be made through newInstance. getBidInformation sends a GET request
 * tagged R.id.kk_bid_info, and the reply comes back through the shared handler to handleMessage.
 * handleMessage passes a successful list to the inherited listViewNotifyDataSetChanged. initData
 * and requestData both start that request, and page and pageNum come from the base class.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BidInformationDataAdapter;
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

public class BidInformationDataFragment<T> extends FragmentAbsIPullToReView {

    List<CompeteCollection> list;
    private ListView listViewBid;
    /**
     * These defaults apply when no arguments bundle is attached; both are sent as request strings.
     */
    private String dateCount = "0";
    private String dateType = "1";
    public static final String DATACOUNT = "datacount";
    public static final String DATATYPE = "datatype";

    /**
     * Both values are stored under DATACOUNT and DATATYPE so that onCreate can restore them, even
     * when the system recreates the fragment from its arguments.
     */
    public static BidInformationDataFragment newInstance(String dateCount,
            String dateType) {
        Bundle bundle = new Bundle();
        BidInformationDataFragment fragment = new BidInformationDataFragment();
        bundle.putString(DATACOUNT, dateCount);
        bundle.putString(DATATYPE, dateType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks a key, getString returns null, which replaces the default and is
            // later put into the request map as null.
            dateCount = bundle.getString(DATACOUNT);
            dateType = bundle.getString(DATATYPE);
        }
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
        // The pattern ends in a space, so baseDate is the device's current date in its default
        // time zone followed by that space.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        String date = sDateFormat.format(new Date());

        return date;
    }

    public void getBidInformation(boolean isLoading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("buildingKid", "" + SystemUtils.getBuilding().getKid());
        params.put("baseDate", getCalendar());
        params.put("dateType", dateType);
        params.put("dateCount", dateCount);
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageNum);
        params.put("currentBuildingKid", "" + SystemUtils.getBuilding().getKid());
        // handleMessage switches on the message id R.id.kk_bid_info, and the TypeToken makes the
        // sender parse the body as a KResponseResult wrapping a list of CompeteCollection.
        HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET,
                ConfigMe.getInstance().URL_COMPETEE_LIST,
                R.id.kk_bid_info,
                handler,
                new TypeToken<KResponseResult<List<CompeteCollection>>>() {
                }.getType());
        // isLoading only decides whether the sender shows its loading indicator; both callers in
        // this class pass false.
        httpPostUtils.setShowLoading(isLoading);
        HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
        httpProxy.httpRequest();
    }

    @Override
    public void initView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.graph_listview);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
        listViewBid = pullToRefreshListView.getRefreshableView();
        adapter = new BidInformationDataAdapter(context, handler);
        listViewBid.setAdapter(adapter);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // The page size is set before the first request so that pageSize carries 40.
        pageNum = 40;
        getBidInformation(false);
    }

    @Override
    public void onReceive(BaseResponse message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case R.id.kk_bid_info:
                KResponseResult result = (KResponseResult) msg.obj;
                // handleResult must accept the result first, and then only code 0 replaces the
                // list; any other outcome leaves the shown rows as they were.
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
