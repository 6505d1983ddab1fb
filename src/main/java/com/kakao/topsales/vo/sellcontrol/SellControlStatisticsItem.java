/*
 * Holds one sales-status bucket: a status code, its room count, the total number of rooms and a
 * percentage.
 */
package com.kakao.topsales.vo.sellcontrol;

public class SellControlStatisticsItem implements java.io.Serializable {
	/**
	 * Stored, not computed, so it need not match salesRoomNum divided by totalRoom, and no
	 * division by a zero totalRoom can happen here.
	 */
	private double percentage;
	private int salesRoomNum;
	private int sellStatus;/*1为未售，2为已售 3预定*/
	private int totalRoom;
	public double getPercentage() {
		return percentage;
	}
	public int getSalesRoomNum() {
		return salesRoomNum;
	}
	public int getSellStatus() {
		return sellStatus;
	}
	public int getTotalRoom() {
		return totalRoom;
	}
	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}
	public void setSalesRoomNum(int salesRoomNum) {
		this.salesRoomNum = salesRoomNum;
	}
	public void setSellStatus(int sellStatus) {
		this.sellStatus = sellStatus;
	}
	public void setTotalRoom(int totalRoom) {
		this.totalRoom = totalRoom;
	}
	
}
