/*
 * Tapping opens the broker audit activity's slide drawer; the constant passed selects which edge
 * it comes from.
 */
package com.kakao.topsales.activity;

import android.view.View;

class TopsBrokerAuditRefreshClickListener implements View.OnClickListener {

    final ActivityTopsBrokerAudit audit;

    TopsBrokerAuditRefreshClickListener(ActivityTopsBrokerAudit audit) {
        this.audit = audit;
    }
    @Override
    public void onClick(View v) {
        // 5 即右侧 (Gravity.RIGHT)
        audit.slideLayout.openDrawer(5);
    }
}
