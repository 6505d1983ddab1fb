/*
 * Listens for row taps in a FragmentCommission list; onItemClick takes no action, so a tap changes
 * nothing.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

class CommissionItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentCommission fragment;

    CommissionItemClickListener(FragmentCommission fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
