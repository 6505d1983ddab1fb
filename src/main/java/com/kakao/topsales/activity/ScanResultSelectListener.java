/*
 * Applies a wheel dialog choice to the scan-result screen, with the branch chosen by the view id
 * that opened the dialog.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.Consultant;

class ScanResultSelectListener implements WheelSelectDialog.OnWheelSelectListener{
    final  ActivityScanResult activity;
    ScanResultSelectListener(ActivityScanResult activity){
        this.activity=activity;
    }

    @Override
    public void onSelected(int what, int position, Object obj) {
        // A null selection leaves every field unchanged.
        if (obj == null) {
            return;
        }
        switch (what) {
            case R.id.rl_customer_level:
                // position, not obj, indexes the scan info's customer level list, so the dialog
                // must list levels in that order; kid and title are kept as strings.
                ChanceItem item = activity.scanInfo.getCustomLevelItem().get(position);
                activity.customerLevelText.setText(item.getF_Title());
                activity.levelValue = item.getKid() + "";
                activity.levelTitle = item.getF_Title() + "";
                break;
            case R.id.rl_consultant:
                // Likewise, position indexes consultantList, and the consultant's kid is stored as
                // a string.
                Consultant consultant = activity.consultantList.get(position);
                activity.consultantText.setText(consultant.getF_RealName());
                activity.consultantKid = consultant.getKid() + "";
                break;
        }
    }
}
