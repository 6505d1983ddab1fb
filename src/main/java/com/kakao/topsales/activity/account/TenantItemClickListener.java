/*
 * Holds the hosting MulAccountActivity and passes the TenantItem at the tapped position to its
 * confirmSwitch; this listener does not change the tenant itself.
 */
package com.kakao.topsales.activity.account;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kakao.topsales.vo.TenantItem;

/**
 * A tapped tenant row asks for confirmation before the switch.
 */
class TenantItemClickListener implements OnItemClickListener {
    final MulAccountActivity activity;

    TenantItemClickListener(MulAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast assumes the adapter holds TenantItem rows; any other item type throws
        // ClassCastException.
        activity.confirmSwitch((TenantItem) adapter.getItem(position));
    }
}
