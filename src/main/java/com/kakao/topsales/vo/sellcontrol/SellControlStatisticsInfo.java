/*
 * Wraps the list of room counts by sales status, one SellControlStatisticsItem per entry. The list
 * is stored as given and is null until set.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;
import java.util.List;

public class SellControlStatisticsInfo implements Serializable{
	private List<SellControlStatisticsItem> outputGetSalesRoomCountList;
	public List<SellControlStatisticsItem> getOutputGetSalesRoomCountList() {
		return outputGetSalesRoomCountList;
	}

	public void setOutputGetSalesRoomCountList(
			List<SellControlStatisticsItem> outputGetSalesRoomCountList) {
		this.outputGetSalesRoomCountList = outputGetSalesRoomCountList;
	}
	
}
