package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the backlog as the text changes.
 */
class SearchBacklogTextWatcher implements TextWatcher {
    final ActivitySearchBacklog backlogActivity;

    SearchBacklogTextWatcher(ActivitySearchBacklog backlog) {
        this.backlogActivity = backlog;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both branches clear the shown results first. Clearing the text does not reset keyword,
        // and it calls updateRefreshMode with an empty string.
        if(editable.length() == 0) {
            this.backlogActivity.adapter.clearItems();
            this.backlogActivity.updateRefreshMode("");
        } else if(editable.length() != 0) {
            this.backlogActivity.keyword = editable.toString();
            this.backlogActivity.adapter.clearItems();
            this.backlogActivity.requestList(false, this.backlogActivity.keyword);
        }

    }
}
