/*
 * Holds a changed transaction as two old/new pairs of TradeModel, one for a deal or buy model and
 * one for a lease model. It also carries the transaction id, type, building and audit state. The
 * class only stores these values. It does not check that old and new are both set or that they
 * agree, and it compares nothing.
 */
package com.kakao.topsales.vo.tradeInfo;

public class ChangeModel {

	private int trankid;
	private int trantype;
	private int building;
	private String auditstate;

	/**
	 * No constructor fills these four, so any of them stays null until its setter is called.
	 */
	private TradeModel dealBuyModelold;
	private TradeModel leaseModelold;
	private TradeModel dealBuyModelnew;
	private TradeModel leaseModelnew;

	public String getAuditstate() {

		return auditstate;
	}

	public int getBuilding() {

		return building;
	}

	public TradeModel getDealBuyModelnew() {

		return dealBuyModelnew;
	}

	public TradeModel getDealBuyModelold() {

		return dealBuyModelold;
	}

	public TradeModel getLeaseModelnew() {

		return leaseModelnew;
	}

	public TradeModel getLeaseModelold() {

		return leaseModelold;
	}

	public int getTrankid() {

		return trankid;
	}

	public int getTrantype() {

		return trantype;
	}

	public void setAuditstate(String auditstate) {

		this.auditstate = auditstate;
	}

	public void setBuilding(int building) {

		this.building = building;
	}

	public void setDealBuyModelnew(TradeModel dealBuyModelnew) {

		this.dealBuyModelnew = dealBuyModelnew;
	}

	public void setDealBuyModelold(TradeModel dealBuyModelold) {

		this.dealBuyModelold = dealBuyModelold;
	}

	public void setLeaseModelnew(TradeModel leaseModelnew) {

		this.leaseModelnew = leaseModelnew;
	}

	public void setLeaseModelold(TradeModel leaseModelold) {

		this.leaseModelold = leaseModelold;
	}

	public void setTrankid(int trankid) {

		this.trankid = trankid;
	}

	public void setTrantype(int trantype) {

		this.trantype = trantype;
	}
}
