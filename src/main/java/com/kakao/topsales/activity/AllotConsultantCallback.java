/*
 * Turns a pick from the wheel dialog into an allotment: the chosen index selects a consultant on
 * ActivityAllot, whose kid and real name are stored before submitAllot runs.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.vo.Consultant;

class AllotConsultantCallback implements WheelSelectDialog.OnWheelSelectListener {
    final ActivityAllot allot;

    AllotConsultantCallback(ActivityAllot allot) {
        this.allot = allot;
    }

    @Override
    public void onSelected(int viewId, int code, Object message) {
        if (message == null) {
            return;
        }

        // code is used as a list index, so an index past the end skips the submit.
        if (viewId == R.id.btn_allot && code < allot.consultants.size()) {
            allot.consultantKid = ((Consultant) allot.consultants.get(code)).getKid();
            allot.consultantName = ((Consultant) allot.consultants.get(code)).getF_RealName();
            allot.submitAllot();
        }
    }
}
