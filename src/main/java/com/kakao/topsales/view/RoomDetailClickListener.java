/*
 * Click handler for a room cell that opens the room detail screen with the room passed along,
 * unless the room is flagged as existing.
 */
package com.kakao.topsales.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kakao.topsales.activity.ActivitySellControlDetail;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class RoomDetailClickListener implements View.OnClickListener {

    final SellControlTableView tableView;
    final RoomItemInfo roomInfo;

    RoomDetailClickListener(final SellControlTableView tableView,
                            final RoomItemInfo roomInfo) {
        this.tableView = tableView;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View view) {
        // An isExist value of 1 stops the click here, so no detail screen is opened for such
        // rooms.
        if (roomInfo.getIsExist() == 1) {
            return;
        }

        // The table view's context is cast to Activity for the animated start, so this view must
        // live in an Activity; the room travels under the "roomItemInfo" key.
        Intent intent = new Intent(tableView.context, ActivitySellControlDetail.class);
        intent.putExtra("roomItemInfo", roomInfo);
        ActivityNavigator.getInstance().startIntentWithAnim((Activity) tableView.context, intent);
    }
}
