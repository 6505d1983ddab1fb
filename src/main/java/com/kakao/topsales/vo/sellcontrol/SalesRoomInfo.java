/*
 * Holds the area and price figures for one room as kept in RoomInfoDetail, together with its house
 * type and property names. Values are stored as set with no derivation, so totals do not follow
 * changes to unit prices or areas. No serialVersionUID is declared, so the JVM computes one from
 * the class shape.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

public class SalesRoomInfo implements Serializable{
	/**
	 * Spelled coveredArea here but coverdArea in RoomItemInfo, so code copying between the two
	 * must pair the names by hand.
	 */
	private double coveredArea;//建筑面积
	/**
	 * Independent of tablePrice: neither price is derived from the other, and no combined price is
	 * stored.
	 */
	private double floorPrice;//楼层费用装饰价
	private String houseTypeName;
	private String houseTypeStructure;//户型结构
	private double innerArea;//套内面积
	private String propertyName;
	private double tablePrice;//产权不含装饰价
	private double totalFloorPrice;//总楼层费用含装饰价
	private double totalTablePrice;//表总价不含装饰价
	public double getCoveredArea() {
		return coveredArea;
	}
	public double getFloorPrice() {
		return floorPrice;
	}
	public String getHouseTypeName() {
		return houseTypeName;
	}
	public String getHouseTypeStructure() {
		return houseTypeStructure;
	}
	public double getInnerArea() {
		return innerArea;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public double getTablePrice() {
		return tablePrice;
	}
	public double getTotalFloorPrice() {
		return totalFloorPrice;
	}
	public double getTotalTablePrice() {
		return totalTablePrice;
	}
	public void setCoveredArea(double coveredArea) {
		this.coveredArea = coveredArea;
	}
	public void setFloorPrice(double floorPrice) {
		this.floorPrice = floorPrice;
	}
	public void setHouseTypeName(String houseTypeName) {
		this.houseTypeName = houseTypeName;
	}
	public void setHouseTypeStructure(String houseTypeStructure) {
		this.houseTypeStructure = houseTypeStructure;
	}
	public void setInnerArea(double innerArea) {
		this.innerArea = innerArea;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public void setTablePrice(double tablePrice) {
		this.tablePrice = tablePrice;
	}
	public void setTotalFloorPrice(double totalFloorPrice) {
		this.totalFloorPrice = totalFloorPrice;
	}
	public void setTotalTablePrice(double totalTablePrice) {
		this.totalTablePrice = totalTablePrice;
	}
	
}
