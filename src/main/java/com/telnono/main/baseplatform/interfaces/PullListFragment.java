package com.telnono.main.baseplatform.interfaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

/**
 * Base of the paged pull-to-refresh list fragments. A subclass sets listView, adapter and
 * loadingLayout in initViews and asks for page `page` (of pageSize items) in requestData; pulling
 * down reloads page 1, pulling up asks for the next page, the retry button asks again. The answer
 * goes through handleResult, and its records to showList.
 */
public abstract class PullListFragment<T> extends BaseFragment {
    public PullToRefreshListView listView;
    public BaseListAdapter<T> adapter;
    public LoadingLayout loadingLayout;
    public int page = 1;
    public int pageSize = 20;
    public int emptyTextRes = R.string.load_null;
    public int emptyIconRes = R.drawable.ico_no_data;

    public abstract void requestData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (listView != null) {
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page = 1;
                    requestData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page++;
                    requestData();
                }
            });
        }
        if (loadingLayout != null) {
            loadingLayout.setBtnRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData();
                }
            });
        }
        return view;
    }

    /**
     * Page 1 replaces the rows, a later page is added below them. A page shorter than pageSize is
     * the last one, so pulling up is turned off; an empty first page shows the empty view.
     */
    public void showList(List<T> list) {
        finishRefresh();
        if ((list != null && list.size() > 0) || page != 1) {
            if (loadingLayout != null) {
                loadingLayout.hide();
            }
            if (page == 1) {
                adapter.resetItems(list);
            } else {
                adapter.addItems(list);
            }
            if (listView != null) {
                listView.setMode(list != null && list.size() < pageSize
                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            }
        } else {
            if (loadingLayout != null) {
                loadingLayout.setDefault(emptyIconRes, emptyTextRes);
            }
            if (listView != null) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    /**
     * True for a successful answer (code 0). Otherwise the refresh stops and, while the list is
     * empty, the network or empty view is shown; code 2 also shows the server's message.
     */
    public boolean handleResult(KResponseResult result) {
        finishRefresh();
        if (result != null && result.getCode() == 0) {
            return true;
        }
        boolean empty = adapter == null || adapter.getCount() == 0;
        if (loadingLayout != null && empty) {
            if (result != null && result.getCode() == 100) {
                loadingLayout.setDefault(R.drawable.ico_network, R.string.network_weak);
            } else if (result != null && result.getCode() == 2001) {
                loadingLayout.setDefault(R.drawable.ico_network, R.string.request_error);
            } else {
                loadingLayout.setDefault(emptyIconRes, emptyTextRes);
            }
        }
        if (result != null && result.getCode() == 2) {
            ToastUtil.showToast(context, result.getMessage());
        }
        if (page > 1) {
            page--;
        }
        return false;
    }

    protected void finishRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
}
