/*
 * Opens ActivityCustomerDetails for a tapped customer row, passing the list's customer type, the
 * customer's kid as text, the Customer itself and its owner admin name. It then stores the tapped
 * index in selectedPosition and, for a customer flagged as new, asks the activity to request that
 * customer's state.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.Customer;

class CustomerItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCustomer activity;

    CustomerItemClickListener(ActivityCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityCustomerDetails.class);
        intent.putExtra("customer_code", activity.customerType);
        // The list position is one ahead of the adapter index, so tapping position 3 reads adapter
        // item 2; selectedPosition below uses the same shift.
        intent.putExtra("customerKid", "" + ((Customer) activity.adapter.getItem(position - 1)).getKid());
        intent.putExtra("customer", (Customer) activity.adapter.getItem(position - 1));
        intent.putExtra("name", ((Customer) activity.adapter.getItem(position - 1)).getOwnAdminName());
        activity.startActivity(intent);

        activity.selectedPosition = position - 1;
        Customer customer = (Customer) activity.adapter.getItems().get(activity.selectedPosition);
        if (customer.isF_IsNewCustom()) {
            activity.requestCustomerState(customer);
        }
    }
}
