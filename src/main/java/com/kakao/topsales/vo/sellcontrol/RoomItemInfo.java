/*
 * Describes one room in the sell-control table, with its floor, unit, house type and property
 * links, its areas and prices, its display order and size, and a set of integer status codes. It
 * is the element type of roomList in SellControlTableInfo. All fields are read and written
 * directly. The coded ints accept any value and default to 0, which lies outside several of the
 * listed code ranges.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

public class RoomItemInfo implements Serializable{
	/**
	 * Spelled coverdArea here but coveredArea in SalesRoomInfo, so code copying between the two
	 * classes must pair the names by hand.
	 */
	private double coverdArea;//建筑面积
	private long floorId;//楼层id
	private double floorPrice;//楼层单价
	private int floorSort;//楼层 int型
	private long houseTypeId;//户型id
	private String houseTypeName;//户型名称
	private String houseTypeStructure;//户型
	private double innerArea;//套内面积
	/**
	 * The accessors are getIsExist and setIsExist, as for isOpen, so bean-based mapping sees the
	 * properties as isExist and isOpen.
	 */
	private int isExist;//是否存在 1存在 能操作 置业顾问角色隐藏 2不存在 只能看 置业顾问角色隐藏
	private int isOpen;//是否对外可售 1可售 2不可售
	/**
	 * Defaults to 0, the only-select code, so an object built without setting this field requests
	 * no status change.
	 */
	private int operationType;//操作类型 0，只选择，不换状态 1，新增预定 2，新增成交 3，换回未售
	/**
	 * Nothing here splits or validates the separated list, so handling a null or empty string is
	 * left to whoever parses it.
	 */
	private String parentRomeIds;//楼栋 里面有用 ,分割的下级
	private long propertyId;//物业id
	private String propertyName;//物业名称
	private String roomAlias;//别名显示
	private String roomFullName;//房号
	private long roomId;//房间id
	private int roomStatus;//房间状态 1存在 2已合并 delFlag 0
	/**
	 * A double, so a fractional sort key can place a room between two others; for example, 2.5
	 * sorts between 2 and 3.
	 */
	private double roomsSort;//房间顺序
	/**
	 * This class stores the raw code and does no mapping, so turning codes 2 and 3 into one sold
	 * display happens wherever the value is read.
	 */
	private int sellStatus;//销售状态 1可售 2已售 3客户选房 注意 对外给客户销售状态 已售的和客户选房的 显示已售
	private double tablePrice;//产权不含装饰价
	/**
	 * Like totalTablePrice, this is stored rather than computed from unit price and area, so
	 * setting tablePrice, floorPrice or coverdArea leaves both totals unchanged.
	 */
	private double totalFloorPrice;//计算楼栋总价 double型
	private double totalTablePrice;//表总价不含装饰价
	private long unitId;//单元id
	private double xSize;//宽度 double型
	private double ySize;//长度 double型
	public double getCoverdArea() {
		return coverdArea;
	}
	public long getFloorId() {
		return floorId;
	}
	public double getFloorPrice() {
		return floorPrice;
	}
	public int getFloorSort() {
		return floorSort;
	}
	public long getHouseTypeId() {
		return houseTypeId;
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
	public int getIsExist() {
		return isExist;
	}
	public int getIsOpen() {
		return isOpen;
	}
	public int getOperationType() {
		return operationType;
	}
	public String getParentRomeIds() {
		return parentRomeIds;
	}
	public long getPropertyId() {
		return propertyId;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public String getRoomAlias() {
		return roomAlias;
	}
	public String getRoomFullName() {
		return roomFullName;
	}
	public long getRoomId() {
		return roomId;
	}
	public int getRoomStatus() {
		return roomStatus;
	}
	public double getRoomsSort() {
		return roomsSort;
	}
	public int getSellStatus() {
		return sellStatus;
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
	public long getUnitId() {
		return unitId;
	}
	public double getxSize() {
		return xSize;
	}
	public double getySize() {
		return ySize;
	}
	public void setCoverdArea(double coverdArea) {
		this.coverdArea = coverdArea;
	}
	public void setFloorId(long floorId) {
		this.floorId = floorId;
	}
	public void setFloorPrice(double floorPrice) {
		this.floorPrice = floorPrice;
	}
	public void setFloorSort(int floorSort) {
		this.floorSort = floorSort;
	}
	public void setHouseTypeId(long houseTypeId) {
		this.houseTypeId = houseTypeId;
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
	public void setIsExist(int isExist) {
		this.isExist = isExist;
	}
	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}
	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}
	public void setParentRomeIds(String parentRomeIds) {
		this.parentRomeIds = parentRomeIds;
	}
	public void setPropertyId(long propertyId) {
		this.propertyId = propertyId;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public void setRoomAlias(String roomAlias) {
		this.roomAlias = roomAlias;
	}
	public void setRoomFullName(String roomFullName) {
		this.roomFullName = roomFullName;
	}
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	public void setRoomStatus(int roomStatus) {
		this.roomStatus = roomStatus;
	}
	public void setRoomsSort(double roomsSort) {
		this.roomsSort = roomsSort;
	}
	public void setSellStatus(int sellStatus) {
		this.sellStatus = sellStatus;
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
	public void setUnitId(long unitId) {
		this.unitId = unitId;
	}
	public void setxSize(double xSize) {
		this.xSize = xSize;
	}
	public void setySize(double ySize) {
		this.ySize = ySize;
	}

	
}
