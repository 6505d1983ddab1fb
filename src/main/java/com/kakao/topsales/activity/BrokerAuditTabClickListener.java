/*
 * Switches ActivityTopsBrokerAudit to the tab picked in the type panel. It resets paging and the
 * list, installs an adapter that fits the new listType, and sets the title from
 * BuildingAdapter3.labelMap. It then starts a fresh load with its filters and closes the panel.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.adapter.BrokerAuditAdapter;
import com.kakao.topsales.adapter.BuildingAdapter3;
import com.kakao.topsales.adapter.TradeTodoAdapter;

class BrokerAuditTabClickListener implements AdapterView.OnItemClickListener {
    final ActivityTopsBrokerAudit activity;

    BrokerAuditTabClickListener(ActivityTopsBrokerAudit activityTopsBrokerAudit) {
        this.activity = activityTopsBrokerAudit;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // listType and pageIndex are set before loading, so the reload starts at page 1 of the new
        // tab. The old adapter is emptied before it is replaced.
        this.activity.listType = position;
        this.activity.pageIndex = 1;
        this.activity.adapter.clearItems();
        // Only position 0 gets a BrokerAuditAdapter; every other position gets a TradeTodoAdapter,
        // which the cast in cases 1 and 2 relies on.
        this.activity.adapter = this.activity.listType == 0 ? new BrokerAuditAdapter(this.activity.context, this.activity.handler) : new TradeTodoAdapter(this.activity.context, this.activity.handler);
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.headBar.setTitleTvString(BuildingAdapter3.labelMap.get(Integer.valueOf(position)));
        // Positions 0, 1 and 2 reload. Any other position only swaps the adapter and title and
        // closes the panel without loading.
        switch (position) {
            case 0:
                this.activity.loadAuditList(true, this.activity.listType);
                this.activity.staticDataFragment.loadFilters(position);
                break;
            case 1:
            case 2:
                this.activity.loadAuditList(true, this.activity.listType);
                this.activity.staticDataFragment.loadFilters(position);
                ((TradeTodoAdapter) this.activity.adapter).setTranType(position);
                break;
        }
        this.activity.slideLayoutType.toggle();
    }
}
