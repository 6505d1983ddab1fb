/*
 * Feeds the search box of ActivitySelectCustomer to its searchFragment. Only afterTextChanged
 * acts, and nothing happens while searchFragment is null.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SelectCustomerSearchWatcher implements TextWatcher {
    final ActivitySelectCustomer activity;

    SelectCustomerSearchWatcher(ActivitySelectCustomer activitySelectCustomer) {
        this.activity = activitySelectCustomer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.activity.searchFragment != null) {
            // Empty text only refreshes the fragment's adapter. Other text shows the search list,
            // is stored as searchText and loads customers, with false as the first argument.
            if (s.length() == 0) {
                this.activity.searchFragment.refreshAdapter();
            } else if (s.length() != 0) {
                this.activity.searchListContainer.setVisibility(View.VISIBLE);
                this.activity.searchText = s.toString();
                this.activity.searchFragment.loadCustomers(false, this.activity.searchText);
            }
        }
    }
}
