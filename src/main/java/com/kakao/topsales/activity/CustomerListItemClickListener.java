/*
 * Switches the customer screen to the type picked in the side list: closes the panel, stores and
 * reports the type, updates the filter dot, then reloads from the first page.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.Iterator;

class CustomerListItemClickListener implements AdapterView.OnItemClickListener {

   final  ActivityCustomer activity;
    CustomerListItemClickListener(ActivityCustomer activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.slideLayout.close();
        // Adapter items are Integer type codes; the same value keys chanceInfoStrings,
        // ownKidsByType and queryMaps below.
        activity.customerType = (Integer) activity.customerAdapter.getItem(position);
        UmengEventReporter.reportKhEvent(activity.context, activity.customerType);
        // 有筛选条件时显示筛选提示点
        if (StringUtil.isEmpty(activity.chanceInfoStrings.get(activity.customerType)) && StringUtil.isEmpty(activity.ownKidsByType.get(activity.customerType))) {
            // Reached only without chance or own-kid filters. The dot shows if any query value is
            // non-empty; if all are empty it is hidden.
            if (activity.queryMaps.get(activity.customerType) != null) {
                // The dot starts hidden and the loop turns it on at the first non-empty value,
                // e.g. {a:"", b:"x"} shows it while {a:"", b:""} leaves it hidden.
                activity.screeningPoint.setVisibility(View.GONE);
                Iterator<String> iter = activity.queryMaps.get(activity.customerType).keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    if (!StringUtil.isEmpty(activity.queryMaps.get(activity.customerType).get(key))) {
                        activity.screeningPoint.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                activity.screeningPoint.setVisibility(View.GONE);
            }
        } else {
            activity.screeningPoint.setVisibility(View.VISIBLE);
        }
        // Paging restarts at 1 before the popup and sort options are rebuilt for the new type and
        // the list is loaded with that type's query map.
        activity.pageIndex = 1;
        activity.initPopupWindow();
        activity.initSortOptions();
        activity.loadCustomers(activity.queryMaps.get(activity.customerType), false);
    }
}
