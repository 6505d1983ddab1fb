/*
 * Toggles select-all on ActivityRemoveCustomer's list, using the header bar's left text as the
 * state. When it reads 全选, each unselected Customer is marked, its kid is added to selectedKids,
 * and the label becomes 取消全选. Otherwise the label returns to 全选, marked items are unmarked, and
 * selectedKids is cleared.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.vo.Customer;

/**
 *
 * “全选”监听方法
 *
 */
class SelectAllClickListener implements View.OnClickListener {
    final ActivityRemoveCustomer activity;

    SelectAllClickListener(ActivityRemoveCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("全选".equals(activity.headBar.getLeftTextView().getText())) {
            activity.headBar.getLeftTextView().setText("取消全选");
            if (activity.adapter != null && activity.adapter.getItems() != null && activity.adapter.getItems().size() > 0) {
                for (int i = 0; i < activity.adapter.getItems().size(); i++) {
                    Customer customer = (Customer) activity.adapter.getItems().get(i);
                    // Skipping items that are already selected keeps kids chosen by hand from
                    // being added a second time.
                    if (!customer.isListSelected()) {
                        activity.selectedKids.add("" + customer.getKid());
                        customer.setListSelected(!customer.isListSelected());
                    }

                }
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.headBar.getLeftTextView().setText("全选");
            if (activity.adapter != null && activity.adapter.getItems() != null && activity.adapter.getItems().size() > 0) {
                for (int i = 0; i < activity.adapter.getItems().size(); i++) {
                    Customer customer = (Customer) activity.adapter.getItems().get(i);
                    if (customer.isListSelected()) {
                        // The clear runs only if at least one item is marked, so with nothing
                        // selected selectedKids is left as it was.
                        activity.selectedKids.clear();
                        customer.setListSelected(!customer.isListSelected());
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
