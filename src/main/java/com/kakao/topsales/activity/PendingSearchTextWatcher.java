/*
 * Runs the pending search on every text change: the text becomes the activity's key and paging
 * restarts at page 1. Empty text shows the no-result placeholder instead of searching, while other
 * text is set as the adapter keyword and searched.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.util.StringUtil;

class PendingSearchTextWatcher implements TextWatcher {
    final ActivityPendingSearch searchActivity;

    PendingSearchTextWatcher(ActivityPendingSearch search) {
        this.searchActivity = search;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.searchActivity.key = editable.toString();
        // Paging is reset before either branch, so the next search always starts from the first
        // page.
        this.searchActivity.pageIndex = 1;
        if(StringUtil.isEmpty(this.searchActivity.key)) {
            this.searchActivity.loadingLayout.setVisibility(View.VISIBLE);
            this.searchActivity.loadingLayout.setDefault(R.drawable.no_search_result, R.string.no_search_result);
        } else {
            // The keyword goes to the adapter before search(false) runs, and the loading layout is
            // hidden only after the search call.
            this.searchActivity.adapter2.setKeyword(this.searchActivity.key);
            this.searchActivity.search(false);
            this.searchActivity.loadingLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
