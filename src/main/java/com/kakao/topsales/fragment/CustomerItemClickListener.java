/*
 * Opens ActivityCustomerDetails for a tapped customer row. It passes the customer's kid as a
 * string extra and the Customer object itself as "customer".
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.vo.Customer;

class CustomerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CustomerListFragment fragment;

    CustomerItemClickListener(CustomerListFragment customerlistfragment) {
        fragment = customerlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ActivityCustomerDetails.class);
        // The list position is shifted by one, so position 1 maps to adapter item 0. Position 0
        // therefore never names a customer.
        intent.putExtra("customerKid", "" + ((Customer) fragment.adapter.getItem(i - 1)).getKid());
        intent.putExtra("customer", (Customer) fragment.adapter.getItem(i - 1));
        fragment.startActivity(intent);
    }
}
