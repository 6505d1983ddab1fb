/*
 * Watches the commission search box and drives the search fragment from its text. An empty box
 * refreshes the fragment and clears its keyword. Non-empty text shows the search container, stores
 * the text as the activity's keyword, refreshes the fragment, and loads commission stats for that
 * keyword.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CommissionSearchTextWatcher
implements TextWatcher {
    final ActivityCommissionManagement management;

    CommissionSearchTextWatcher(ActivityCommissionManagement activityCommissionManagement) {
        this.management = activityCommissionManagement;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text changes that arrive before the search fragment exists are ignored.
        if (this.management.searchFragment == null) {
            return;
        }
        // Clearing the box does not hide the search container. It only refreshes the fragment and
        // sets an empty keyword.
        if (editable.length() == 0) {
            this.management.searchFragment.refreshAdapter();
            this.management.searchFragment.setKeyword("");
        } else if (editable.length() != 0) {
            this.management.searchFragmentContainer.setVisibility(View.VISIBLE);
            // The keyword is stored on the activity before loading, so later loads can reuse the
            // latest search text.
            this.management.keyword = editable.toString();
            this.management.searchFragment.refreshAdapter();
            this.management.searchFragment.loadCommissionStats(false, null, this.management.keyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
