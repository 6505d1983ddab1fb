/*
 * Pairs a list of floors with a list of parking items for one table. The two lists are stored
 * independently, so nothing here links a parking item to its floor or checks that they agree, and
 * either may be null until set.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 车位表格信息
 */

public class ParkingSellControlTableInfo implements Serializable {
    private List<FloorItemInfo> floorList;
    private List<ParkingItemInfo> roomList;

    public List<FloorItemInfo> getFloorList() {
        return floorList;
    }

    public List<ParkingItemInfo> getRoomList() {
        return roomList;
    }

    public void setFloorList(List<FloorItemInfo> floorList) {
        this.floorList = floorList;
    }

    public void setRoomList(List<ParkingItemInfo> roomList) {
        this.roomList = roomList;
    }
}
