package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.adapter.BaseListAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Customer rows of the batch transfer screen. Rows are drawn as in the customer list (a
 * CustomerSortAdapter in select mode does the drawing); the time line follows the order field,
 * and the check mark follows the kids last passed to selectCustomers.
 */
public class CustomerAllotAdapter extends BaseListAdapter<Customer> {

    private final CustomerSortAdapter rowAdapter;

    public CustomerAllotAdapter(Context context, Handler handler, boolean selectMode) {
        super(context, handler);
        rowAdapter = new CustomerSortAdapter(context, handler, selectMode);
    }

    public void setOrderBy(String orderBy) {
        rowAdapter.setFilterType(orderBy);
    }

    /**
     * Marks exactly the customers whose kid is in the comma-separated list, e.g. "12,15".
     */
    public void selectCustomers(String joinedKids) {
        List<String> kids = Arrays.asList(joinedKids.split(","));
        List<Customer> customers = getList();
        if (customers != null) {
            for (Customer customer : customers) {
                customer.setListSelected(kids.contains(String.valueOf(customer.getKid())));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        rowAdapter.setItems(getList());
        return rowAdapter.getView(position, convertView, parent);
    }
}
