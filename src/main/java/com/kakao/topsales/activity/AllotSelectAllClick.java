/*
 * Switches the allot list between selecting and deselecting every row, using the left header text
 * as the current mode. It relabels the header, flips each Customer's listSelected flag, updates
 * selectedCustomerKids to match, and then redraws the list.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.vo.Customer;

class AllotSelectAllClick implements View.OnClickListener {
    final ActivityAllot allot;

    AllotSelectAllClick(ActivityAllot allot) {
        this.allot = allot;
    }

    @Override
    public void onClick(View v) {
        // The header text doubles as state: 全选 means nothing is bulk-selected yet, so this branch
        // selects everything.
        if ("全选".equals(allot.headBar.getLeftTextView().getText())) {
            allot.headBar.getLeftTextView().setText("取消全选");

            if (allot.adapter != null && allot.adapter.getItems() != null && allot.adapter.getItems().size() > 0) {
                for (int i = 0; i < allot.adapter.getItems().size(); i++) {
                    Customer item = (Customer) allot.adapter.getItems().get(i);
                    // Only unselected rows are added, so a customer already picked by tapping is
                    // not added twice.
                    if (!item.isListSelected()) {
                        allot.selectedCustomerKids.add(item.getKid() + "");
                        item.setListSelected(!item.isListSelected());
                    }
                }
            }

            allot.adapter.notifyDataSetChanged();
        } else {
            allot.headBar.getLeftTextView().setText("全选");

            if (allot.adapter != null && allot.adapter.getItems() != null
                    && allot.adapter.getItems().size() > 0) {
                for (int i = 0; i < allot.adapter.getItems().size(); i++) {
                    Customer item = (Customer) allot.adapter.getItems().get(i);
                    if (item.isListSelected()) {
                        // The clear runs inside the loop, so it empties the whole set at the first
                        // selected row. Later passes clear a set that is already empty.
                        allot.selectedCustomerKids.clear();
                        item.setListSelected(!item.isListSelected());
                    }
                }
            }

            allot.adapter.notifyDataSetChanged();
        }
    }
}
