/*
 * On each click, refills the activity's typeAdapter with the shared BuildingAdapter3.labelKeys and
 * then toggles slideLayoutType, so the panel always shows the category labels.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.adapter.BuildingAdapter3;

class BrokerAuditCategoryClickListener implements View.OnClickListener {
    final ActivityTopsBrokerAudit activity;

    BrokerAuditCategoryClickListener(ActivityTopsBrokerAudit activityTopsBrokerAudit) {
        this.activity = activityTopsBrokerAudit;
    }

    @Override
    public void onClick(View v) {
        this.activity.typeAdapter.setItems(BuildingAdapter3.labelKeys);
        this.activity.slideLayoutType.toggle();
    }
}
