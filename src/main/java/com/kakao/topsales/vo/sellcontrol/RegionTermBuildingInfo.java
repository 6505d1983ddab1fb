/*
 * Bundles four BuildingItemInfo groupings of buildings, one by period and three regional ones,
 * each stored and returned as the same reference with no copying or checks. Any of the four is
 * null when unset, so readers must test each one before walking its list.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes when fields are added, removed or
 * renamed.
 */
public class RegionTermBuildingInfo implements Serializable {
	private BuildingItemInfo buildPartListAppPeriod;//期数
	private BuildingItemInfo buildPartListAppRegion1;//区端第一区域
	private BuildingItemInfo buildPartListAppRegion2;//区端第二区域
	private BuildingItemInfo buildPartListAppRegion6;//区端组团
	public BuildingItemInfo getBuildPartListAppPeriod() {
		return buildPartListAppPeriod;
	}
	public BuildingItemInfo getBuildPartListAppRegion1() {
		return buildPartListAppRegion1;
	}
	public BuildingItemInfo getBuildPartListAppRegion2() {
		return buildPartListAppRegion2;
	}
	public BuildingItemInfo getBuildPartListAppRegion6() {
		return buildPartListAppRegion6;
	}
	public void setBuildPartListAppPeriod(BuildingItemInfo buildPartListAppPeriod) {
		this.buildPartListAppPeriod = buildPartListAppPeriod;
	}
	public void setBuildPartListAppRegion1(BuildingItemInfo buildPartListAppRegion1) {
		this.buildPartListAppRegion1 = buildPartListAppRegion1;
	}
	public void setBuildPartListAppRegion2(BuildingItemInfo buildPartListAppRegion2) {
		this.buildPartListAppRegion2 = buildPartListAppRegion2;
	}
	public void setBuildPartListAppRegion6(BuildingItemInfo buildPartListAppRegion6) {
		this.buildPartListAppRegion6 = buildPartListAppRegion6;
	}
	
	
}
