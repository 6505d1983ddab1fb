/*
 * Click handler for one room cell in the sales-control grid that makes it the single selected
 * room. A room can be chosen only when it is open, not flagged as existing, and has sell status 0;
 * otherwise a toast asks the user to pick an on-sale room. The group remembers the last selected
 * position and room id, so the earlier cell's highlight and tag icon are cleared before this cell
 * is marked. The choice is then sent through ResponseDispatcher under code 603.
 */
package com.kakao.topsales.view;

import android.view.View;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ToastUtil;

class RoomSelectClickListener implements View.OnClickListener {

    final SellControlTableView tableView;
    final RoomItemInfo roomInfo;
    final SellControlTableViewGroup group;
    final int position;

    RoomSelectClickListener(final SellControlTableView tableView,
                            final RoomItemInfo roomInfo,
                            final SellControlTableViewGroup group,
                            final int position) {
        this.tableView = tableView;
        this.roomInfo = roomInfo;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int openStatus = roomInfo.getIsOpen();
        int existStatus = roomInfo.getIsExist();
        int status = roomInfo.getSellStatus();
        //房源是否可选择
        if (openStatus == 0 ||  existStatus == 1 || status != 0) {
            ToastUtil.showToast(tableView.context, "请选择待售房源！");
            return;
        }
        // -1 in the group means nothing was selected yet; otherwise the child at that index is
        // cast to SellControlTableView, so the group's children must be table views.
        if (group.getLastPosition() != -1){
            ((SellControlTableView) group
                    .getChildAt(group.getLastPosition()))
                    .selectLayout.setVisibility(View.GONE);
            // 去掉选中房源图标
            ((SellControlTableView) group.getChildAt(group.getLastPosition())).setIvTagVisible(View.INVISIBLE);
        }
        // The highlight is shown even when this cell was already the selected one, since the
        // earlier cell was just hidden.
        tableView.selectLayout.setVisibility(View.VISIBLE);
        //添加选中房源图标
        tableView.setIvTagVisible(View.VISIBLE);
        tableView.setIvTagSrc(R.drawable.room_selected);

        //发送选择的房源
        BaseResponse baseResponse = new BaseResponse<>();
        baseResponse.setCode(603);
        baseResponse.setData(roomInfo);
        ResponseDispatcher.getInstance().dispatch(baseResponse);

        // Saved after the dispatch so the next click can find and clear this cell's highlight and
        // icon.
        group.setLastSelectedRoomId(roomInfo.getRoomId());
        group.setLastPosition(position);
    }
}
