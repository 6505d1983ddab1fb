/*
 * Click handler that closes the commission screen's search by calling closeSearch().
 */
package com.kakao.topsales.activity;

import android.view.View;

class CommissionManageClickListener implements View.OnClickListener {
    final ActivityCommissionManagement management;

    CommissionManageClickListener(ActivityCommissionManagement acm) {
        this.management = acm;
    }

    @Override
    public void onClick(View v) {
        management.closeSearch();
    }
}
