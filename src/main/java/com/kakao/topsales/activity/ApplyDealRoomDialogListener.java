/*
 * Validates the room picked in the room dialog and writes a combined room label to the deal
 * screen.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.R;
import com.kakao.topsales.view.RoomChooseDialog;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;

class ApplyDealRoomDialogListener implements RoomChooseDialog.RoomChooseListener{
    final ActivityApplyDealDetails activity;
    ApplyDealRoomDialogListener(ActivityApplyDealDetails activityApplyDealDetails) {
        this.activity=activityApplyDealDetails;
    }
    @Override
    public void onRoomChosen(RoomChooseDialog dialog, View v, String building, String unit, String roomNumber) {
        // Only the confirm button validates. Any other button falls straight through to the
        // dismiss.
        if (v.getId() == R.id.btn_roomdialog_confirm) {
            // Fields are checked in the order building, unit, room. The first empty one shows a
            // toast and returns, so the dialog stays open for correction.
            if (StringUtil.isEmpty(building)) {
                ToastUtil.showToast(activity.context, "请填写楼幢");
                return;
            }
            if (StringUtil.isEmpty(unit)) {
                ToastUtil.showToast(activity.context, "请填写单元");
                return;
            }
            if (StringUtil.isEmpty(roomNumber)) {
                ToastUtil.showToast(activity.context, "请填写房间号");
                return;
            }
            // Each part is followed by its own suffix string resource. For example, building "3",
            // unit "2" and room "501" give "3", suffix, "2", suffix, "501", suffix, joined.
            activity.room = building + activity.getResources().getString(R.string.kk_building_no) + unit
                    + activity.getResources().getString(R.string.kk_building_unit_no) + roomNumber
                    + activity.getResources().getString(R.string.kk_room_no);
            activity.tvRoom.setText(activity.room);
        }
        dialog.dismiss();
    }
}
