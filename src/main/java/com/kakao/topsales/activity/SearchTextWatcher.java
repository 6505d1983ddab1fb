/*
 * Refreshes the current trade fragment whenever the search box text changes, and does nothing
 * while no fragment is set.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ActivityTradeManagement management;

    SearchTextWatcher(ActivityTradeManagement atm) {
        this.management = atm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (management.currentFragment == null) {
            return;
        }
        // Empty text refreshes the fragment and clears its keyword. Any other text shows the
        // search frame, stores the keyword on the activity and calls loadTrades with it, so each
        // keystroke starts a new load.
        if (s.length() == 0) {
            management.currentFragment.refreshAdapter();
            management.currentFragment.setKeyword("");
        } else if (s.length() != 0) {
            management.searchFrame.setVisibility(View.VISIBLE);
            management.keyword = s.toString();
            management.currentFragment.refreshAdapter();
            management.currentFragment.loadTrades(management.keyword, false);
        }
    }
}
