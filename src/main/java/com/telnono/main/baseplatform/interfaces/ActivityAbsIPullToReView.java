/*
 * Base activity for a paged pull-to-refresh list. A subclass implements requestData, passes the
 * server result to checkResult and, on success, hands the page to onDataLoaded. onDataLoaded
 * replaces the adapter contents when pageIndex is 1 and appends otherwise. The size of each page
 * decides whether pulling up to load more stays enabled, and loadingLayout shows the empty,
 * weak-network or error views. listView, adapter and loadingLayout must be set by the time
 * super.onCreate returns, since initLoadingLayout uses them right after.
 */
package com.telnono.main.baseplatform.interfaces;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.NetworkUtil;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

public abstract class ActivityAbsIPullToReView<T> extends BaseNewActivity {

    public int pageIndex = 1;
    protected int pageSize = 20;
    public PullToRefreshListView listView;
    public BaseListAdapter<T> adapter;
    public LoadingLayout loadingLayout;
    protected String searchKeyword = "";
    private boolean refreshing;
    boolean loadingOnEmpty;
    protected int emptyTextRes = R.string.load_null;
    protected int emptyIconRes = R.drawable.ico_no_data;
    protected PullToRefreshBase.Mode refreshMode;

    protected void onDataLoaded(List<T> data) {
        // The && binds first: an empty or null first page goes to the empty branch, while any
        // later page, even an empty one, is added to the list.
        if (data != null && data.size() >= 1 || pageIndex != 1) {
            loadingLayout.hide();
            if (pageIndex == 1) {
                adapter.resetItems(data);
            } else {
                adapter.addItems(data);
            }

            finishRefresh();
            // With pageSize 20, a page of 12 items leaves only pull-down refresh, marking the end;
            // a full page of 20, or null data, keeps pulling up enabled.
            if (data != null && pageSize > data.size()) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            // A refreshMode set by the subclass overrides the mode just computed.
            if (refreshMode != null) {
                listView.setMode(refreshMode);
            }

        } else {
            if (loadingOnEmpty) {
                loadingLayout.hide();
            } else {
                loadingLayout.setDefault(emptyIconRes, emptyTextRes);
            }

            finishRefresh();
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    protected void clearAdapter() {
        adapter.clearItems();
    }

    public abstract void requestData();

    public void reload() {
        if (!NetworkUtil.isConnected(context)) {
            adapter.getCount();
        }

        requestData();
    }

    protected void onInitView() {

    }

    protected void finishRefresh() {
        if (listView != null)
            listView.onRefreshComplete();
        refreshing = false;
    }

    /**
     * Returns at once while refreshing is true; otherwise sets it and installs the listener, and
     * finishRefresh clears the flag again.
     */
    public void initPullRefresh() {
        if (refreshing)
            return;
        refreshing = true;
        listView.setOnRefreshListener(new PullRefreshListener(this));
    }

    protected void initLoadingLayout() {
        loadingLayout.setBtnRetry(new RetryClickListener(this));
        initPullRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingLayout();
        onInitView();
    }

    /**
     * Returns true for a successful response; otherwise shows the matching empty or error view.
     */
    @Override
    protected boolean checkResult(KResponseResult rst) {
        // Runs first so the refresh indicator stops on every outcome, including success.
        finishRefresh();
        if (rst == null) {
            if (pageIndex == 1) {
                loadingLayout.setDefault(emptyIconRes, emptyTextRes);
            }
            return false;
        }

        // Codes 100 and 2001 return early and show a network view only when the adapter is empty,
        // keeping rows already shown. Code 2 shows a toast and, like any other non-zero code,
        // reaches the empty view below.
        if (rst.getCode() != 0) {
            if (rst.getCode() == 100) {
                if (adapter.getCount() == 0) {
                    loadingLayout.setDefault(R.drawable.ico_network, R.string.network_weak);
                }
                return false;
            } else if (rst.getCode() == 2001) {
                if (adapter.getCount() == 0) {
                    loadingLayout.setDefault(R.drawable.ico_network, R.string.request_error);
                }
                return false;
            } else if (rst.getCode() == 2) {
                ToastUtil.showToast(context, rst.getMessage());
                if (pageIndex == 1 && !StringUtil.isNotEmpty(adapter.getItems())) {
                    loadingLayout.setDefault(emptyIconRes, emptyTextRes);
                }
            }
            loadingLayout.setDefault(emptyIconRes, emptyTextRes);
            return false;
        }

        return true;
    }


}
