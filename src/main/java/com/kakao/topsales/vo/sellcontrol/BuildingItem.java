/*
 * Holds one building entry made of an id, a count and a name. Its accessors set and read these
 * with no checks. It is serializable so it can be carried inside the list held by
 * BuildingItemInfo.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

public class BuildingItem implements Serializable{
	private long buildPartId;//楼栋id
	private int buildPartCount;//楼栋统计
	private String buildPartName;//楼栋名称
	public int getBuildPartCount() {
		return buildPartCount;
	}
	public long getBuildPartId() {
		return buildPartId;
	}
	public String getBuildPartName() {
		return buildPartName;
	}
	public void setBuildPartCount(int buildPartCount) {
		this.buildPartCount = buildPartCount;
	}
	public void setBuildPartId(long buildPartId) {
		this.buildPartId = buildPartId;
	}
	public void setBuildPartName(String buildPartName) {
		this.buildPartName = buildPartName;
	}
	
}
