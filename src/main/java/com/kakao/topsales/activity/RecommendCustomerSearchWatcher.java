/*
 * Drives the customer search of ActivityRecommendCustomer from the search box. Only
 * afterTextChanged acts, and nothing happens while searchFragment is null.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RecommendCustomerSearchWatcher implements TextWatcher {
    final ActivityRecommendCustomer activity;

    RecommendCustomerSearchWatcher(ActivityRecommendCustomer activityRecommendCustomer) {
        this.activity = activityRecommendCustomer;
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
            // Empty text clears the result list. Any other text shows the search container, is
            // stored as searchKey and loads matching customers, with false as the second argument.
            if (s.length() == 0) {
                this.activity.searchFragment.clearList();
            } else if (s.length() != 0) {
                this.activity.searchContainer.setVisibility(View.VISIBLE);
                this.activity.searchKey = s.toString();
                this.activity.searchFragment.loadCustomers(this.activity.searchKey, false);
            }
        }
    }
}
