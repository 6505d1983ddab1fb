/*
 * Opens ActivityDefineCustomerDetails for a tapped row, using ActivityNavigator's animated start.
 * The item comes from the clicked view's own adapter at position i, not from the fragment's
 * adapter, so no offset is applied.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityDefineCustomerDetails;
import com.kakao.topsales.vo.DefineCustomer;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class DefineCustomerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DefineCustomerFragment fragment;

    DefineCustomerItemClickListener(DefineCustomerFragment definecustomerfragment) {
        fragment = definecustomerfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        DefineCustomer definecustomer = (DefineCustomer) adapterview.getAdapter().getItem(i);
        Intent intent = new Intent(fragment.getActivity(), ActivityDefineCustomerDetails.class);
        // A null item still opens the details screen, just without a customerKid extra.
        if (definecustomer != null) {
            intent.putExtra("customerKid", definecustomer.getKid());
        }
        ActivityNavigator.getInstance().startIntentWithAnim(fragment.getActivity(), intent);
    }
}
