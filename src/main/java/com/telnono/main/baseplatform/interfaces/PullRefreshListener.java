package com.telnono.main.baseplatform.interfaces;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the list down reloads from page 1; pulling it up asks for the next page.
 */
class PullRefreshListener<T> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final ActivityAbsIPullToReView<T> activity;

    PullRefreshListener(ActivityAbsIPullToReView<T> activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex++;
        activity.requestData();
    }
}
