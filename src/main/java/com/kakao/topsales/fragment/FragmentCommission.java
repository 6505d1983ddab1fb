/*
 * Shows a paged commission list for one team, either normally or in keyword-search mode, under a
 * summary header built from statistics. Each first-page load is a two-step chain.
 * loadCommissionStat sends a GET for the statistics. handleMessage stores them in stats on success
 * and calls loadCommissionList, whose POST response fills the adapter and rebuilds the header in
 * topLayout from stats and totalCount. Later pages skip the statistics request, and the filter map
 * and keyword given to loadCommissionStat are kept in fields so paging and refreshes repeat the
 * same query.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CommissionListAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FundInfoViews;
import com.kakao.topsales.vo.CommissionStat;
import com.kakao.topsales.vo.CommissionTeam;
import com.kakao.topsales.vo.NewWrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.AFragmentSearch;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带佣列表页
 */
public class FragmentCommission extends AFragmentSearch {

    private ListView listView;
    /**
     * Team tab from the "commissionTeam" argument; its value, name and title are sent with both
     * requests and handed to the adapter.
     */
    private CommissionTeam team;
    /**
     * In search mode nothing is requested until a non-empty keyword arrives, and empty results
     * show the search-specific icon and text instead of the generic ones.
     */
    private boolean isSearch = false;
    private int totalCount;
    /**
     * Statistics from the most recent successful stats request; null until the first one succeeds,
     * and while null no header is drawn.
     */
    private List<CommissionStat> stats;
    private String keyWords = "";//当前关键字
    /**
     * Filter parameters last passed to loadCommissionStat; may be null, and requests copy it
     * instead of adding keys to it.
     */
    private Map<String, String> params;
    LinearLayout topLayout;

    //页面初始化
    @Override
    public void initData() {
        adapter = new CommissionListAdapter(context, handler);
        adapter.clear();
        pullToRefreshListView.setAdapter(adapter);
        pageNum = 20;
        // The first load goes through the statistics request, which then triggers the list
        // request; params is still null here unless already set, so only the team, keyword and
        // building keys are sent.
        loadCommissionStat(false, params, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commission;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        team = (CommissionTeam) bundle.getSerializable("commissionTeam");
        if (bundle != null) {
            isSearch = bundle.getBoolean("isSearch");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 绑定事件
     */
    @Override
    public void initListener() {
        listView.setOnItemClickListener(new CommissionItemClickListener(this));
        listView.setOnItemLongClickListener(new CommissionItemLongClickListener(this));
    }


    public void loadCommissionList(boolean whetherHint) {
        // cancelRequests runs ahead of the search guard, so it is called even when no new list
        // request follows.
        cancelRequests();
        if(isSearch && TextUtils.isEmpty(keyWords)){
            return;
        }
        // A fresh map is used so the paging and tab keys added below never end up in the stored
        // filter map that later calls reuse.
        Map<String, String> params = new HashMap<>();
        if (this.params != null) {
            for (String key : this.params.keySet()) {
                params.put(key, this.params.get(key));
            }
        }
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("pageIndex", page + "");
        params.put("pageSize", pageNum + "");
        params.put("tab.Value", team.getValue() + "");
        params.put("tab.Name", team.getName() + "");
        params.put("tab.Title", team.getTitle() + "");
        params.put("keyWords", keyWords + "");

        HttpRequestSender t = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().commissionListUrl,
                R.id.get_commission_list, handler, new CommissionListTypeToken(this).getType());
        t.setShowToast(false);
        // The loading indicator shows only for the first page and only when a hint is asked for;
        // appended pages load silently.
        t.setShowLoading(page == 1 && whetherHint);
        ApiRequestBuilder executor = new ApiRequestBuilder(t, params, context);
        addRequest(executor.postStoredParams());

    }

    public void loadCommissionStat(boolean whetherHint,final Map<String, String> params,final String keyWords) {
        // Keyword and filters are stored before the search guard, so even a call that sends
        // nothing changes what requestData and loadCommissionList send next.
        this.keyWords = keyWords;
        this.params = params;
        cancelRequests();
        if(isSearch && TextUtils.isEmpty(keyWords)){
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                requestParams.put(key, params.get(key));
            }
        }
        requestParams.put("tab.Value", team.getValue() + "");
        requestParams.put("tab.Name", team.getName() + "");
        requestParams.put("tab.Title", team.getTitle() + "");
        requestParams.put("keyWords", keyWords + "");
        requestParams.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        // The response comes back to handleMessage under R.id.get_fund_commission_stat, where a
        // success chains into the list request.
        HttpRequestSender t = new HttpRequestSender(context, requestParams, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().commissionStatUrl,
                R.id.get_fund_commission_stat, handler, new CommissionStatTypeToken(this).getType());
        t.setShowLoading(page == 1 && whetherHint);
        ApiRequestBuilder executor = new ApiRequestBuilder(t, requestParams, context);
        addRequest(executor.getStoredParams());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.get_commission_list:
                KResponseResult<NewWrapList> res = (KResponseResult<NewWrapList>) msg.obj;
                // handleResult from the base class decides whether the result is usable; only
                // then is the code compared with 0.
                if (!handleResult(res)) {
                    break;
                }
                if (res.getCode() == 0) {
                    NewWrapList wapList = res.getData();
                    List records = wapList.getItems();
                    // Search mode switches the empty-state text and icon and passes the keyword to
                    // the adapter; otherwise the generic no-data pair is used.
                    if (isSearch) {
                        defaultMsg = R.string.no_search_result;
                        defaultImg = R.drawable.no_search_result;
                        loadingLayout.setBackground(R.color.white);
                        ((CommissionListAdapter) adapter).setSearch(true);
                        ((CommissionListAdapter) adapter).setKeyWords(keyWords);
                    } else {
                        defaultMsg = R.string.no_data;
                        defaultImg = R.drawable.ico_no_data;
                    }
                    // The total reported by the server, not the size of this page, goes to the
                    // adapter and to the header.
                    totalCount = wapList.getCount();
                    ((CommissionListAdapter) adapter).setTotalCount(totalCount);
                    ((CommissionListAdapter) adapter).setStats(stats);
                    ((CommissionListAdapter) adapter).setCommissionTeam(team);
                    listViewNotifyDataSetChanged(records);
                    if(stats != null){
                        // The header is cleared first so each list response replaces the
                        // statistics view instead of stacking another one.
                        topLayout.removeAllViews();
                        View view = FundInfoViews.createCommissionHeaderView(context, LayoutInflater.from(context), stats, totalCount);
                        topLayout.addView(view);
                    }
                }
                break;
            case R.id.get_fund_commission_stat:
                KResponseResult<List<CommissionStat>> stateRes = (KResponseResult<List<CommissionStat>>) msg.obj;
                if(stateRes.getCode() == 0){
                    // Statistics are stored before the list load so the list response can build
                    // the header from them; a non-zero code ends the chain and no list is
                    // requested.
                    stats = stateRes.getData();
                    loadCommissionList(false);
                }
                break;
        }
        return false;
    }

    @Override
    public void handleResponse(BaseResponse response) {

    }

    /**
     * 刷新及加载更多回调
     */
    @Override
    public void requestData() {
        // Page 1 means a refresh, so statistics are reloaded first and the list follows from their
        // response. Later pages, for example page 2 while scrolling, request only the list
        // with the stored filters and keyword.
        if (page == 1) {
            loadCommissionStat(false, params, keyWords);
        } else {
            loadCommissionList(false);
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    public int getListScrollOffset() {
        // Estimates the scroll distance by treating every row as being as tall as the first
        // visible one. Example: first visible position 3, row height 100 and top -40 give 3 * 100
        // - (-40) = 340. With no child views yet the offset is 0.
        View child = listView.getChildAt(0);
        if (child == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        return (firstVisiblePosition * child.getHeight()) - child.getTop();
    }

    /**
     * Returns early before initView has bound the list; otherwise pulling is enabled only while
     * there is a non-empty keyword and disabled for an empty one.
     */
    public void updateRefreshMode(String keyWords) {
        if (pullToRefreshListView == null) {
            return;
        }
        if (!TextUtils.isEmpty(keyWords)) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * The argument keys here must match those read in onCreate.
     */
    public static FragmentCommission newInstance(CommissionTeam commissionTeam, boolean isSearch) {
        Bundle args = new Bundle();
        FragmentCommission fragment = new FragmentCommission();
        args.putSerializable("commissionTeam", commissionTeam);
        args.putBoolean("isSearch", isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View v) {
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);

        topLayout = (LinearLayout)rootView.findViewById(R.id.commission_top);

        // listView is the inner ListView, used for item clicks and the scroll offset, while the
        // scroll listener is set on the pull-to-refresh wrapper.
        listView = ((PullToRefreshListView) pullToRefreshListView).getRefreshableView();
        pullToRefreshListView.setOnScrollListener(new CommissionScrollListener(this));
    }
}
