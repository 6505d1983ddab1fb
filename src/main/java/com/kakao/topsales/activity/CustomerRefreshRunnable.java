package com.kakao.topsales.activity;

/**
 * Only puts the pull-to-refresh list into its refreshing state. It starts no loading by itself.
 */
class CustomerRefreshRunnable implements Runnable{
    final ActivityCustomer activity;
    CustomerRefreshRunnable(ActivityCustomer activityCustomer) {
        this.activity=activityCustomer;
    }
    @Override
    public void run() {
        activity.listView.setRefreshing(true);
    }


}
