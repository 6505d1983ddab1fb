/*
 * Item click listener for the customer choice screen whose handler does nothing, so taps on rows
 * it is set on cause no action.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

class CustomerChoiceNoopItemClickListener
implements AdapterView.OnItemClickListener {
    final CustomerChoice choice;

    CustomerChoiceNoopItemClickListener(CustomerChoice customerChoice) {
        this.choice = customerChoice;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
    }
}
