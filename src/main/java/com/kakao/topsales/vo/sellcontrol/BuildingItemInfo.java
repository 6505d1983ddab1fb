/*
 * Groups a building id and name with a list of BuildingItem children. RegionTermBuildingInfo holds
 * four of these groupings side by side.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;
import java.util.List;

public class BuildingItemInfo  implements Serializable{
	private long buildPartId;//楼栋id
	private String buildPartName;//楼栋名字
	private List<BuildingItem> list;//楼栋列表
	
	public long getBuildPartId() {
		return buildPartId;
	}
	public String getBuildPartName() {
		return buildPartName;
	}
	public List<BuildingItem> getList() {
		return list;
	}
	public void setBuildPartId(long buildPartId) {
		this.buildPartId = buildPartId;
	}
	public void setBuildPartName(String buildPartName) {
		this.buildPartName = buildPartName;
	}
	/**
	 * Keeps the caller's list reference as is, so later changes to that list show through getList;
	 * null is accepted and returned unchanged.
	 */
	public void setList(List<BuildingItem> list) {
		this.list = list;
	}
	
}
