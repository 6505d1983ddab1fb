/*
 * Click handler for the commission team control. If the current tab has no cached filter group, it
 * requests that team's consultants; otherwise it shows the screen filter fragment.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.vo.CommissionTeam;

class CommissionTeamClickListener implements View.OnClickListener {
    final ActivityCommissionManagement management;

    CommissionTeamClickListener(ActivityCommissionManagement acm) {
        this.management = acm;
    }

    @Override
    public void onClick(View v) {
        // The size check runs first, so get(currentTab) is not called on an empty list; a null
        // entry at the tab also takes the request path.
        if (management.filterGroups.size() == 0
                || management.filterGroups.get(management.currentTab) == null) {
            if (management.pagerAdapter != null) {
                CommissionTeam team = management.pagerAdapter.getTeam(management.currentTab);
                management.requestConsultants(team.getValue() + "");
            }
        } else {
            management.showScreenFragment();
        }
    }
}
