/*
 * Runnable that puts the owning trade list's pull-to-refresh view into its refreshing state.
 */
package com.kakao.topsales.fragment;

class RefreshStartTask implements Runnable {

    final TradeListFragment owner;
    RefreshStartTask(TradeListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.setRefreshing(true);
    }
}
