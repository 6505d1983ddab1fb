/*
 * Routes a tapped pending-confirmation item to a detail screen chosen by its type code, always
 * with request code 500.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.QueRenKehu;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class PendingDetailQueRenClickListener implements AdapterView.OnItemClickListener{
    final  ActivityPendingDetail activity;
    PendingDetailQueRenClickListener(ActivityPendingDetail activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is stored on the activity rather than in a local, so the activity keeps the
        // last tapped entry.
        activity.selectedItem = (QueRenKehu) parent.getAdapter().getItem(
                position);
        // Null entries are ignored and nothing opens.
        if (activity.selectedItem == null){
            return;
        }
        // The three consultant sale codes share the business apply screen, with type code and name
        // derived from the code by AppUtils; getF_TypeCode must not be null or equals throws.
        if (activity.selectedItem.getF_TypeCode().equals("ConsultantSaleBusiness")
                || activity.selectedItem.getF_TypeCode().equals("ConsultantSaleLease")
                || activity.selectedItem.getF_TypeCode().equals("ConsultantSalePreordain")){
            Intent intent = new Intent(activity, ActivityBusinessApplyDetails.class);
            // The item's callback parameter is what every branch passes as applyKid.
            intent.putExtra("applyKid", activity.selectedItem.getF_CallbackParameter());
            intent.putExtra("apply_type", AppUtils.getSaleTypeCode(activity.selectedItem.getF_TypeCode()));
            intent.putExtra("typeName", AppUtils.getSaleTypeName(activity.selectedItem.getF_TypeCode()));
            ActivityNavigator.getInstance().startActivityForResultWithAnim(activity, intent, 500);
        }else if (activity.selectedItem.getF_TypeCode().equals("BrokerApplyBusiness")) {
            Intent intent = new Intent(activity, ActivityApplyDealDetails.class);
            intent.putExtra("applyKid", activity.selectedItem.getF_CallbackParameter());
            ActivityNavigator.getInstance().startActivityForResultWithAnim(activity, intent, 500);
        }else {
            Intent intent = new Intent(activity, ActivityApplyDetail.class);
            intent.putExtra("applyKid", activity.selectedItem.getF_CallbackParameter());
            ActivityNavigator.getInstance().startActivityForResultWithAnim(activity, intent, 500);
        }
    }
}
