/*
 * Abstract base for paged list and grid fragments. Pull-down resets page to 1 and pull-up
 * increments it, and both then go through doRequestData to the subclass's requestData.
 * handleResult returns true only for code 0 and otherwise shows an error or empty state, stepping
 * page back on failure. The notify methods replace the adapter contents (page 1) or append to them
 * (later pages), and set which pull directions are allowed. page, pageNum, adapter and
 * loadingLayout are shared by all of these, and loadingLayout and pullToRefreshListView must be
 * set before onCreateView finishes.
 */
package com.telnono.main.baseplatform.interfaces;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.util.NetworkUtil;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.LoadDialog;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

public abstract class FragmentAbsIPullToReView<T> extends BaseFragment{

    protected PullToRefreshListView pullToRefreshListView;
    protected PullToRefreshGridView pullToRefreshGridView;
    protected AbstractAdapter<T> adapter;

    protected LoadingLayout loadingLayout;
    protected LoadDialog ld;

    /**
     * When non-null, this overrides the mode that listViewNotifyDataSetChanged picks; the grid
     * method ignores it.
     */
    protected PullToRefreshBase.Mode mode;//控制向上 向下的刷新
    /**
     * 1-based page index: 1 replaces the adapter contents, and higher values append.
     */
    protected int page = 1;
    /**
     * Page size: a page shorter than this counts as the last one, and pull-up is turned off.
     */
    protected int pageNum = 40;
    /**
     * Empty-state text and image that loadingLayout shows; subclasses can change them in
     * getDefaultConfig, which runs from onCreate.
     */
    protected int defaultMsg = R.string.load_null;
    protected int defaultImg = R.drawable.ico_null_message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDefaultConfig();
    }

    protected void onListViewLoad() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // setBaseListener dereferences loadingLayout and pullToRefreshListView, so both must be
        // assigned by the time super.onCreateView returns.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        setBaseListener();
        return view;
    }

    /**
     * listview加载~~~~
     */
    protected void listViewNotifyDataSetChanged(List<T> list) {
        // Content is shown if the list has items or this is a later page; an empty or null first
        // page goes to the empty state instead.
        if ((list != null && list.size() >= 1) || page != 1) {
            loadingLayout.hide();
            if (page == 1) {
                adapter.clearTo(list);
            } else {
                adapter.appendToList(list);
            }
            onListViewLoad();

            /**
             * 设置listview刷新模式 如果请求请去的数据个数小于每页个数 则设置listview只能手动下拉,不能上拉刷新
             */
            if (list != null && pageNum > list.size()) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // Applied after the size-based choice, so a fixed mode always wins.
            if(mode != null){
                pullToRefreshListView.setMode(mode);
            }
        } else {
            loadingLayout.setDefault(defaultImg, defaultMsg);
            onListViewLoad();
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * gridview加载~~~~
     */
    protected void GridViewNotifyDataSetChanged(List<T> list) {
        // Unlike the list variant, an empty later page changes nothing here, and only a non-empty
        // first page calls setLoadStop(true).
        if (list != null && list.size() >= 1) {
            if (page == 1) {
                adapter.clearTo(list);
                loadingLayout.setLoadStop(true, null, 0);
            } else {
                adapter.appendToList(list);
            }
            if (pageNum > list.size()) {
                pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
            }

        } else {
            // Only an empty first page shows the empty state and turns off pull-up.
            if (page == 1) {
                loadingLayout.setLoadStop(false, null, R.string.load_null);
                pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    public abstract void requestData();

    /**
     * On any outcome except code 0, a state is shown in loadingLayout (for 100 and 2001 only while
     * the adapter is empty), and a later page is stepped back. Example: pull-up moves page from 2
     * to 3, the request fails, and page returns to 2, so the next pull-up asks for page 3 again.
     */
    protected boolean handleResult(KResponseResult result) {
        // Stops the refresh spinner before any branch, including success.
        onListViewLoad();
        if (result == null) {
            if (page == 1) {
                loadingLayout.setDefault(defaultImg, defaultMsg);
            }
        } else if (result.getCode() == 0) {
            return true;
        } else if (result.getCode() == 100) {
            if (adapter.getCount() == 0) {
                loadingLayout.setDefault(R.drawable.ico_network, R.string.network_weak);
            }
        } else if (result.getCode() == 2001) {
            if (adapter.getCount() == 0) {
                loadingLayout.setDefault(R.drawable.ico_network, R.string.request_error);
            }
        }else  {
            // Any code other than 0, 100 and 2001 ends with the default empty state; code 2 also
            // shows the server message as a toast first.
            if (result.getCode() == 2) {
                ToastUtil.showToast(context, result.getMessage());
                if (page == 1 && !StringUtil.isListNoNull(adapter.getList())) {
                    loadingLayout.setDefault(defaultImg, defaultMsg);
                }
            }
            loadingLayout.setDefault(defaultImg, defaultMsg);
        }
        if (page > 1) {
            page--;
        }
        return false;
    }

    /**
     * 基本配置监听器
     */
    protected void setBaseListener() {

        // Retry reruns the request path with the current page unchanged.
        loadingLayout.setBtnRetry(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doRequestData();
            }
        });

        onListViewRefresh();
    }

    public void onListViewRefresh() {
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-down always restarts at the first page, so the result replaces the
                        // adapter contents.
                        page = 1;
                        String label = DateUtils.formatDateTime(context,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel("上次更新:" + label);
                        doRequestData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Incremented before the request; handleResult decrements it again if the
                        // request fails.
                        page++;
                        doRequestData();
                    }
                });
    }

    /**
     * 需要其他网络判断的可以重写这个方法
     */
    public void doRequestData() {
        if (!NetworkUtil.isConnected(context)) {
            if (adapter.getCount() > 0) {
            } else {
            }
        }
        requestData();
    }

    protected void getDefaultConfig() {

    }
}
