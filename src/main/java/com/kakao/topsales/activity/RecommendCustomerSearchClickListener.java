/*
 * Switches the recommend-customer screen into search mode. It toggles the soft keyboard, hides the
 * content layout, shows the search layout, clears any earlier query, then sets up the search
 * fragment.
 */
package com.kakao.topsales.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RecommendCustomerSearchClickListener implements View.OnClickListener {
    final ActivityRecommendCustomer customer;

    RecommendCustomerSearchClickListener(ActivityRecommendCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) customer.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so a keyboard already shown would be hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        customer.contentLayout.setVisibility(View.GONE);
        customer.searchLayout.setVisibility(View.VISIBLE);
        // setText is skipped when the field is already empty, so text watchers are not fired
        // needlessly.
        if (customer.searchEdit.getText().length() != 0) {
            customer.searchEdit.setText("");
        }
        customer.initSearchFragment();
    }
}
