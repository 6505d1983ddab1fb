package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

/**
 * 单元: its name and the number of rooms per floor.
 */
public class UnitItemInfo implements Serializable {
	private String unitName;
	private int unitRooms;

	public String getUnitName() {
		return unitName;
	}

	public int getUnitRooms() {
		return unitRooms;
	}
}
