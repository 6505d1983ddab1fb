package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * One earlier trade of a customer: its id and type, and the voucher date or room used to label
 * it. info is the label the screen builds.
 */
public class TranHistoryDetailBean implements Serializable {
	private long tranId;
	private int type;
	private String voucherDate;
	private String roomFullName;
	private String info;

	public long getTranId() {
		return tranId;
	}

	public int getType() {
		return type;
	}

	public String getVoucherDate() {
		return voucherDate;
	}

	public String getRoomFullName() {
		return roomFullName;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
