/*
 * Handles a choice from the customer options dialog. For the first item, it requests consultants
 * when no names are loaded yet. Otherwise it reports an analytics event and shows the consultant
 * picker anchored at R.id.lv_chance.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

import com.kakao.topsales.R;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;

class CustomerDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityCustomer activity;

    CustomerDialogClickListener(ActivityCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Any index other than 0 just closes the dialog and does nothing more.
        switch (which) {
            case 0:
                // An empty name list counts the same as null, so a fetch is started instead of
                // showing an empty picker.
                if (activity.consultantNames == null || activity.consultantNames.size() <= 0) {
                    activity.requestConsultants();
                } else {
                    UmengEventReporter.reportEventByRole(activity.context, Event.C_KH_DGFP);
                    activity.consultantPicker.setAdapter(activity.consultantAdapter);
                    activity.consultantPicker.show(R.id.lv_chance);
                }
                break;
        }
    }
}
