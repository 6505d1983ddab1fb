/*
 * A pull-to-refresh on the home DampView calls the activity's resume refresh with true.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.DampView;

class HomeConsultantRefreshListener implements DampView.DampListener {
    final  ActivityHomeConsultant activity;
    HomeConsultantRefreshListener(ActivityHomeConsultant activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshOnResume(true);
    }
}
