/*
 * Gathers what is held for one room: the closed deal, the subscription before it, and the sales
 * pricing, each as a separate object that is null until set. The preDealInfo setter takes a
 * SubscriptionInfo, so the pre-deal slot and the subscription type are one and the same.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

public class RoomInfoDetail implements Serializable{
	private static final long serialVersionUID = -2460025676557419339L;
	private DealInfo dealInfo;
	private SubscriptionInfo preDealInfo;
	private SalesRoomInfo salesRoomInfo;
	public DealInfo getDealInfo() {
		return dealInfo;
	}
	public SubscriptionInfo getPreDealInfo() {
		return preDealInfo;
	}
	public SalesRoomInfo getSalesRoomInfo() {
		return salesRoomInfo;
	}
	public void setDealInfo(DealInfo dealInfo) {
		this.dealInfo = dealInfo;
	}
	public void setPreDealInfo(SubscriptionInfo subscriptionInfo) {
		this.preDealInfo = subscriptionInfo;
	}
	public void setSalesRoomInfo(SalesRoomInfo salesRoomInfo) {
		this.salesRoomInfo = salesRoomInfo;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	

	
}
