/*
 * On a long press, stores the pressed DefineCustomer and its kid on DefineCustomerFragment for the
 * dialog that follows. An outflow customer gets the recommend dialog, and a customer waiting for
 * confirmation gets the valid dialog. Outflow is checked first, so it wins when both flags are
 * set. With neither flag, the selection is still stored.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.DefineCustomer;

/**
 * 长按
 */
class DefineCustomerLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final DefineCustomerFragment fragment;

    DefineCustomerLongClickListener(DefineCustomerFragment definecustomerfragment) {
        fragment = definecustomerfragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        DefineCustomer definecustomer = (DefineCustomer) adapterview.getAdapter().getItem(i);
        fragment.selectedCustomer = definecustomer;
        fragment.customerKid = definecustomer.getKid();

        if (definecustomer.isF_IsOutflow()) {
            fragment.showRecommendDialog();
        } else if (definecustomer.isF_IsWaitConfirm()) {
            fragment.showValidDialog();
        }

        // Returning true consumes the long press.
        return true;
    }
}
