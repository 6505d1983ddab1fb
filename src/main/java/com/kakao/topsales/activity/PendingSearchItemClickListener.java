/*
 * Routes a tapped pending-search result to a detail screen chosen by its type code. The three
 * consultant sale codes go to business apply details, "BrokerApplyBusiness" goes to deal details,
 * and any other code goes to apply details. Every branch passes the item's callback parameter as
 * "applyKid" and starts for result with code 500.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.QueRenKehu;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class PendingSearchItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityPendingSearch pendingSearch;

    PendingSearchItemClickListener(ActivityPendingSearch search) {
        pendingSearch = search;
    }

    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {

        // The tapped item is kept on the activity as its current customer; a null item ends the
        // handler here.
        pendingSearch.customer = (QueRenKehu) parent.getAdapter().getItem(position);
        if (pendingSearch.customer == null) {
            return;
        }
        // The type code must be non-null, since equals is called on it directly.
        if (pendingSearch.customer.getF_TypeCode().equals("ConsultantSaleBusiness")
                || pendingSearch.customer.getF_TypeCode().equals("ConsultantSaleLease")
                || pendingSearch.customer.getF_TypeCode().equals("ConsultantSalePreordain")) {
            Intent intent = new Intent(pendingSearch, ActivityBusinessApplyDetails.class);
            intent.putExtra("applyKid", pendingSearch.customer.getF_CallbackParameter());
            // Only this branch also passes a sale type code and name, both derived from the type
            // code by AppUtils.
            intent.putExtra("apply_type", AppUtils.getSaleTypeCode(pendingSearch.customer.getF_TypeCode()));
            intent.putExtra("typeName", AppUtils.getSaleTypeName(pendingSearch.customer.getF_TypeCode()));
            ActivityNavigator.getInstance().startActivityForResultWithAnim(pendingSearch, intent, 500);
        } else if (pendingSearch.customer.getF_TypeCode().equals("BrokerApplyBusiness")) {//如果是成交
            Intent intent = new Intent(pendingSearch, ActivityApplyDealDetails.class);
            intent.putExtra("applyKid", pendingSearch.customer.getF_CallbackParameter());
            ActivityNavigator.getInstance().startActivityForResultWithAnim(pendingSearch, intent, 500);
        } else {
            Intent intent = new Intent(pendingSearch, ActivityApplyDetail.class);
            intent.putExtra("applyKid", pendingSearch.customer.getF_CallbackParameter());
            ActivityNavigator.getInstance().startActivityForResultWithAnim(pendingSearch, intent, 500);
        }
    }
}
