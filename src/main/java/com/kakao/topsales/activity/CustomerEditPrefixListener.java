/*
 * Applies a picked region code to the matching phone field of ActivityCustomerEdit and stores it
 * in preferences under REGION_CODE. The wheel id selects the field, and ids other than edt_phone2
 * and edt_phone3 are ignored.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.ui.RegionConstants;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.telnono.main.baseplatform.util.PreferenceHelper;

class CustomerEditPrefixListener implements WheelSelectDialog.OnWheelSelectListener {
    final ActivityCustomerEdit activity;

    CustomerEditPrefixListener(ActivityCustomerEdit activityCustomerEdit) {
        this.activity = activityCustomerEdit;
    }

    @Override
    public void onSelected(int wheelId, int index, Object item) {
        // A null item changes nothing.
        if (item != null) {
            String value;
            switch (wheelId) {
                case R.id.edt_phone2:
                    value = item.toString();
                    // Keeps the text from the first plus sign onward, so an item reading "Region
                    // +86" becomes "+86". If the text has no plus sign, indexOf returns -1 and
                    // substring throws.
                    value = value.substring(value.indexOf("+"));
                    this.activity.phone2Edit.setPrefixNum(value);
                    PreferenceHelper.getInstance().putString(RegionConstants.REGION_CODE, value);
                    return;
                case R.id.edt_phone3:
                    value = item.toString();
                    value = value.substring(value.indexOf("+"));
                    this.activity.phone3Edit.setPrefixNum(value);
                    PreferenceHelper.getInstance().putString(RegionConstants.REGION_CODE, value);
                    return;
                default:
                    return;
            }
        }
    }
}
