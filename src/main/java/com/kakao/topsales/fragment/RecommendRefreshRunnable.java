/*
 * Puts the owner fragment's pull-to-refresh list into its refreshing state when run.
 */
package com.kakao.topsales.fragment;

// 启动列表刷新
class RecommendRefreshRunnable implements Runnable {
    final RecommendCustomerFragment owner;

    RecommendRefreshRunnable(RecommendCustomerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.listView.setRefreshing(true);
    }
}
