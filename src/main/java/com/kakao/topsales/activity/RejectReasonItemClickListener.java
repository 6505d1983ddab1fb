/*
 * Tapping a reject reason stores that row as the adapter's selected index and redraws the list, so
 * the selection marker moves to the tapped row.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

class RejectReasonItemClickListener
implements AdapterView.OnItemClickListener {
    final ActivityRejectReason reason;

    RejectReasonItemClickListener(ActivityRejectReason activityRejectReason) {
        this.reason = activityRejectReason;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        this.reason.reasonAdapter.setSelectedIndex(n);
        this.reason.reasonAdapter.notifyDataSetChanged();
    }
}
