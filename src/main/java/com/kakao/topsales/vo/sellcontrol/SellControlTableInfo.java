/*
 * Carries the three lists a sell-control table is built from: floors, rooms and units, each stored
 * by reference and null until set. Nothing here links a room to its floor or unit; the floorId and
 * unitId fields of RoomItemInfo carry that link.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;
import java.util.List;

public class SellControlTableInfo implements Serializable{
	private List<FloorItemInfo> floorList;
	private List<RoomItemInfo> roomList;
	private List<UnitItemInfo> unitList;
	public List<FloorItemInfo> getFloorList() {
		return floorList;
	}
	public List<RoomItemInfo> getRoomList() {
		return roomList;
	}
	public List<UnitItemInfo> getUnitList() {
		return unitList;
	}
	public void setFloorList(List<FloorItemInfo> floorList) {
		this.floorList = floorList;
	}
	public void setRoomList(List<RoomItemInfo> roomList) {
		this.roomList = roomList;
	}
	public void setUnitList(List<UnitItemInfo> unitList) {
		this.unitList = unitList;
	}
	
}
