/*
 * Toggles one customer row in the allot list, keeping ActivityAllot.selectedCustomerKids in step
 * with each Customer's listSelected flag and redrawing the list.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.Customer;

class AllotItemClick implements AdapterView.OnItemClickListener {
    final ActivityAllot allot;

    AllotItemClick(ActivityAllot allot) {
        this.allot = allot;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Customer customer = (Customer) parent.getAdapter().getItem(position);
        // Kids are kept as strings, so add and remove must both use the same customer.getKid()+""
        // form.
        if(customer.isListSelected()){
            allot.selectedCustomerKids.remove(customer.getKid()+"");
        }else{
            allot.selectedCustomerKids.add(customer.getKid()+"");
        }
        customer.setListSelected(!customer.isListSelected());

        allot.adapter.notifyDataSetChanged();
    }
}
