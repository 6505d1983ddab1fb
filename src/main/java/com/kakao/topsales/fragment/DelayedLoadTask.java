package com.kakao.topsales.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;

/**
 * Posted after the first load: shows the pull-to-refresh indicator.
 */
class DelayedLoadTask implements Runnable {
    final FragmentTrade fragment;

    DelayedLoadTask(FragmentTrade fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // pullToRefreshListView is protected in the base, so the same view is looked up by its id.
        ((PullToRefreshListView) fragment.rootView.findViewById(R.id.pull_refresh_list)).setRefreshing(true);
    }
}
