/*
 * Opens customer details for a tapped search result. It passes the activity's customer code, the
 * customer's kid as a string, the Customer object itself, and its owner admin name as extras.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.Customer;

class CustomerSearchItemClickListener
implements AdapterView.OnItemClickListener {
    final ActivityCustomerSearch search;

    CustomerSearchItemClickListener(ActivityCustomerSearch activityCustomerSearch) {
        this.search = activityCustomerSearch;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        intent.putExtra("customer_code", ((ActivityCustomerSearch)this.search).customerCode);
        intent.setClass(this.search, ActivityCustomerDetails.class);
        // Adapter items are read at position - 1. For example, list position 3 reads adapter item
        // 2, and the kid is concatenated with "" to send it as a String.
        intent.putExtra("customerKid", (((Customer)this.search.searchAdapter.getItem(position - 1)).getKid() + ""));
        intent.putExtra("customer", ((Customer)this.search.searchAdapter.getItem(position - 1)));
        intent.putExtra("name", ((Customer)this.search.searchAdapter.getItem(position - 1)).getOwnAdminName());
        this.search.startActivity(intent);
    }
}
