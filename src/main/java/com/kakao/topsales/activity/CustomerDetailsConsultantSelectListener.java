/*
 * On the customer-details screen, a pick from the R.id.customer_consultant wheel stores the
 * consultant's kid and normalized name on the activity, shows the name in nameText, then calls
 * allotCustomer once those fields are set.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.vo.Consultant;
import com.telnono.main.baseplatform.util.StringUtil;

class CustomerDetailsConsultantSelectListener implements WheelSelectDialog.OnWheelSelectListener {
    final ActivityCustomerDetails customerDetailsActivity;

    CustomerDetailsConsultantSelectListener(ActivityCustomerDetails details) {
        this.customerDetailsActivity = details;
    }

    @Override
    public void onSelected(int i, int position, Object item) {
        if(item == null) {
            return;
        }
        if(i == R.id.customer_consultant) {
            // Unlike the customer list screen, a missing customer returns here without a toast.
            if(this.customerDetailsActivity.customer == null) {
                return;
            }

            // A position at or past the end of consultants is ignored; for example, position 3
            // with 3 consultants changes nothing.
            if(position < this.customerDetailsActivity.consultants.size()) {
                this.customerDetailsActivity.ownKid = ((Consultant)this.customerDetailsActivity.consultants.get(position)).getKid();
                this.customerDetailsActivity.ownName = StringUtil.normalize(((Consultant)this.customerDetailsActivity.consultants.get(position)).getF_RealName());
                this.customerDetailsActivity.nameText.setText(this.customerDetailsActivity.ownName);
                this.customerDetailsActivity.allotCustomer();
            }
        }

    }
}
