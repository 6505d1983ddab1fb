/*
 * Toggles selection of a tapped DefineCustomer row. It flips the item's listSelected flag, adds or
 * removes its kid as a string in the activity's selectedKids, and then refreshes the adapter so
 * the row redraws.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.DefineCustomer;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityRequestRecommend activity;

    RecommendItemClickListener(ActivityRequestRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DefineCustomer defineCustomer = (DefineCustomer) parent.getAdapter().getItem(position);
        if (defineCustomer.isListSelected()) {
            defineCustomer.setListSelected(false);
            // The kid string is built the same way for remove as for add, so the two entries match
            // by equals.
            activity.selectedKids.remove("" + defineCustomer.getKid());
        } else {
            defineCustomer.setListSelected(true);
            activity.selectedKids.add("" + defineCustomer.getKid());
        }
        activity.adapter.notifyDataSetChanged();
    }
}
