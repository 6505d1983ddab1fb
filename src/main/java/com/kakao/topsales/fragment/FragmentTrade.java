/*
 * Shows a pull-to-refresh list of trades of one TradeType for the current building, either as a
 * plain list or as a keyword search. newInstance packs the type, search flag and valid-only flag
 * into arguments, and initData unpacks them before it builds the TradeListAdapter. loadTrades
 * builds the POST parameters and picks the URL through buildRequestUrl. The reply comes back to
 * handleMessage under R.id.get_trade_list, which sets the empty-state look and the adapter search
 * mode from isSearch and passes the items to listViewNotifyDataSetChanged. The keyword field carries the last term
 * from loadTrades to requestData and handleMessage.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.TradeListAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.ResponseList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.AFragmentSearch;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

/**
 * 合同列表
 */
public class FragmentTrade extends AFragmentSearch {

    //合同类型
    private TradeType tradeType = TradeType.Ticket;

    private ListView listView;

    /**
     * Set by the IS_SEARCH argument. In search mode nothing loads until a non-empty keyword is
     * given.
     */
    private boolean isSearch = false;

    /**
     * Last keyword passed to loadTrades. requestData reuses it, and handleMessage gives it to the
     * adapter in search mode.
     */
    private String keyword = "";

    /**
     * Sent as the isDetail parameter, as the text true or false.
     */
    private boolean validTradeOnly = false;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.get_trade_list) {
            KResponseResult responseResult = (KResponseResult) msg.obj;
            // Only a result that handleResult accepts and whose code is 0 reaches the list.
            // Anything else leaves the list as it was.
            if (!handleResult(responseResult)) {
                return false;
            }
            if (responseResult.getCode() == 0) {
                ResponseList responseList = (ResponseList) responseResult.getData();
                List list = responseList.getItems();

                // Search mode gets its own empty-state text, image and a white background, so an
                // empty search looks different from an empty list.
                if (isSearch) {
                    defaultMsg = R.string.no_search_result;
                    defaultImg = R.drawable.no_search_result;
                    loadingLayout.setBackground(R.color.white);
                } else {
                    defaultMsg = R.string.no_data;
                    defaultImg = R.drawable.ico_no_data;
                }
                TradeListAdapter absAdapter = (TradeListAdapter) adapter;
                if (isSearch) {
                    absAdapter.setSearchMode(true);
                    absAdapter.setKeyword(keyword);

                } else {
                    absAdapter.setSearchMode(false);
                }

                listViewNotifyDataSetChanged(list);

            }
        }
        // Always returns false, whatever the message.
        return false;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            validTradeOnly = bundle.getBoolean("valid_trade", false);
            // The type arrives as its id string, the way newInstance stores it. Without arguments,
            // tradeType keeps its Ticket default.
            tradeType = TradeType.getTypeById((String) bundle.getSerializable("TRADE_TYPE"));
            isSearch = bundle.getBoolean("IS_SEARCH");
        }
        // The adapter is created and reset here, and pullToRefreshListView must already be bound by
        // initViews for the next lines to work.
        adapter = new TradeListAdapter(context, handler, tradeType);
        ((TradeListAdapter) adapter).reset();
        pullToRefreshListView.setAdapter(adapter);
        // A plain list loads its first page at once with the loading indicator, while a search
        // list waits for a keyword. The delayed task is posted on the same handler to run 500 ms
        // later.
        if (!isSearch) {
            loadTrades("", true);
            handler.postDelayed(new DelayedLoadTask(this), 500);
        }
    }

    @Override
    public void initViews(View v) {
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        // keyword is still empty at this point, so pulling starts disabled.
        updatePullMode(keyword);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);
        listView = (ListView) pullToRefreshListView.getRefreshableView();
    }

    /**
     * Does nothing while the views are not yet bound. An empty or null keyword disables pulling,
     * and any other keyword allows pulling from the start only.
     */
    public void updatePullMode(String keywork){
        if (pullToRefreshListView == null){
            return;
        }
        if (TextUtils.isEmpty(keywork)){
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }else{
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void requestData() {
        // Reloads with the stored keyword and never shows the loading indicator.
        loadTrades(keyword, false);
    }

    /**
     * Does nothing while adapter is null.
     */
    public void refreshAdapter(){
        if (adapter != null){
            adapter.reset();
        }
    }
    @Override
    public void handleResponse(BaseResponse baseResponse){

    }

    public void loadTrades(String keyword, boolean isShowLoading) {
        // Runs before the guard below, so even an empty search call resets the load state.
        cancelRequests();
        this.keyword = keyword;
        // In search mode an empty or null keyword sends no request. The keyword is still stored,
        // so requestData skips as well.
        if (isSearch && TextUtils.isEmpty(keyword)){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("buildingId", AppUtils.getCurrentBuilding().getKid() + "");
        // pageIndex and pageSize come from the inherited paging state.
        params.put("pageIndex", page + "");
        params.put("pageSize", pageNum + "");
        params.put("isDetail", validTradeOnly + "");

        String url = buildRequestUrl(tradeType, params, keyword);
        HttpRequestSender task = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, url,
                R.id.get_trade_list, handler, new ResponseListTypeToken(this).getType());
        // The loading indicator can appear only on page 1 and only when asked for, so later pages
        // load silently. Error tips are always off.
        if (page == 1) {
            task.setShowLoading(isShowLoading);
        } else {
            task.setShowLoading(false);
        }
        task.setShowToast(false);
        ApiRequestBuilder executor = new ApiRequestBuilder(task, params, context);
        addRequest(executor.postStoredParams());
    }

    private String buildRequestUrl(TradeType tradeType, HashMap<String, String> params, String keyword) {
        // The Ticket URL is the fallback, and each TradeType case replaces it.
        String url = ApiUrls.getInstance().ticketListUrl;
        switch (tradeType) {
            case Ticket:
                url = ApiUrls.getInstance().ticketListUrl;
                break;
            case Purchase:
                url = ApiUrls.getInstance().purchaseListUrl;
                break;
            case Deal:
                url = ApiUrls.getInstance().dealListUrl;
                break;
            case Lease:
                url = ApiUrls.getInstance().leaseListUrl;
                break;
        }
        // Adds the keyword to the shared params map as a side effect. loadTrades has already
        // rejected an empty keyword in search mode, so the keyword sent is never empty.
        if (isSearch) {
            params.put("keyword", keyword);
        }
        return url;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade;
    }

    /**
     * The fragment must be built here so that initData finds its arguments. For example,
     * newInstance(TradeType.Deal, true, false) gives a search list of Deal trades that waits for a
     * keyword.
     */
    public static FragmentTrade newInstance(TradeType tradeType, boolean isSearch, boolean validTradeOnly) {
        Bundle args = new Bundle();
        FragmentTrade fragment = new FragmentTrade();
        // Stored as the id string through putSerializable. initData casts it back to String and
        // looks the type up with getTypeById.
        args.putSerializable("TRADE_TYPE", tradeType.getId());
        args.putBoolean("IS_SEARCH", isSearch);
        args.putBoolean("valid_trade", validTradeOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
