/*
 * Handles a wheel-dialog pick of a consultant on the customer list: for the R.id.lv_chance wheel
 * with a customer selected, it stores the chosen consultant's kid and normalized real name on the
 * activity and asks it to allot the customer.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.vo.Consultant;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;

class CustomerConsultantSelectListener implements WheelSelectDialog.OnWheelSelectListener {
    final ActivityCustomer customerActivity;

    CustomerConsultantSelectListener(ActivityCustomer customer) {
        this.customerActivity = customer;
    }

    @Override
    public void onSelected(int i, int position, Object item) {
        // A null item means nothing was picked, so no state changes.
        if(item == null) {
            return;
        }
        // Picks from any other wheel id are ignored.
        if(i == R.id.lv_chance) {
            // Without a selected customer the user gets a toast, and ownKid and ownName keep their
            // old values.
            if(this.customerActivity.selectedCustomer == null) {
                ToastUtil.showToast(this.customerActivity.context, "请选中一个客户");
                return;
            }

            // Positions past the end of the list are ignored. ownKid and ownName are set before
            // requestAllotCustomer is called.
            if(position < this.customerActivity.consultants.size()) {
                this.customerActivity.ownKid = ((Consultant)this.customerActivity.consultants.get(position)).getKid();
                this.customerActivity.ownName = StringUtil.normalize(((Consultant)this.customerActivity.consultants.get(position)).getF_RealName());
                this.customerActivity.requestAllotCustomer();
            }
        }

    }
}
