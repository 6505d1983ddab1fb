/*
 * Applies a sort choice on the customer screen: clicking row i toggles the grade slide layout,
 * sets orderBy from the i-th SortOption, passes it to the CustomerSortAdapter, and reports an
 * analytics event for the three known keys. It then marks only row i as selected and reloads
 * customers with the query map for the current customerType.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.adapter.CustomerSortAdapter;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;

import java.util.Map;

class CustomerItemClickListener2 implements AdapterView.OnItemClickListener {
    final ActivityCustomer customerActivity;

    CustomerItemClickListener2(ActivityCustomer customer) {
        this.customerActivity = customer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        this.customerActivity.gradeSlideLayout.toggle();
        this.customerActivity.updateLevelFilterStyle();
        this.customerActivity.orderBy = ((ActivityCustomer.SortOption)this.customerActivity.sortOptions.get(i)).getSortKey();
        // A SortOption with a null key stops here, after the slide has been toggled and orderBy
        // has already been overwritten with null.
        if(this.customerActivity.orderBy == null) {
            return;
        }
        ((CustomerSortAdapter)this.customerActivity.adapter).setFilterType(this.customerActivity.orderBy);
        // Keys other than Level, AddTime and FollowLastTime still sort and reload, but they send
        // no event.
        if(this.customerActivity.orderBy.equals("Level")) {
            UmengEventReporter.reportEvent(this.customerActivity.context, Event.B_KH_KHDJ);
        } else if(this.customerActivity.orderBy.equals("AddTime")) {
            UmengEventReporter.reportEvent(this.customerActivity.context, Event.B_KH_TJSJ);
        } else if(this.customerActivity.orderBy.equals("FollowLastTime")) {
            UmengEventReporter.reportEvent(this.customerActivity.context, Event.B_KH_GJSJ);
        }

        // Row i's name is shown in levelText; for example, clicking the second option selects it,
        // shows its name and deselects the first.
        for(int index = 0; index < this.customerActivity.sortOptions.size(); ++index) {
            if(index == i) {
                ((ActivityCustomer.SortOption)this.customerActivity.sortOptions.get(index)).setSelected(true);
                this.customerActivity.levelText.setText(((ActivityCustomer.SortOption)this.customerActivity.sortOptions.get(index)).getName());
            } else {
                ((ActivityCustomer.SortOption)this.customerActivity.sortOptions.get(index)).setSelected(false);
            }
        }

        this.customerActivity.loadCustomers((Map)this.customerActivity.queryMaps.get(this.customerActivity.customerType), false);
    }
}
