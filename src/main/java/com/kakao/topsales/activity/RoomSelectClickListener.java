/*
 * Returns the room chosen on the sales control table to the caller, or warns if no room is chosen.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telnono.main.baseplatform.util.ToastUtil;

class RoomSelectClickListener implements View.OnClickListener{
    final ActivitySellControlTable activity;
    RoomSelectClickListener(ActivitySellControlTable activitySellControlTable) {
        this.activity=activitySellControlTable;
    }

    @Override
    public void onClick(View v) {
        // A null room or a room id of 0 counts as nothing chosen. A toast is shown and the screen
        // stays open.
        if (activity.selectedRoom == null || activity.selectedRoom.getRoomId() == 0) {
            ToastUtil.showToast(activity.context, "尚未选择房间！");
            return;
        }

        Intent data = new Intent();
        // The result carries both the room object and its full name under the screen's extra keys,
        // with RESULT_OK.
        data.putExtra(ActivitySellControlTable.EXTRA_ROOM_INFO, activity.selectedRoom);
        data.putExtra(ActivitySellControlTable.EXTRA_ROOM_LOCATION, activity.roomFullName);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
