/*
 * Pairs a customer level's int id with its display name through plain getters and setters.
 */
package com.kakao.topsales.vo;

public class CustomerLevel {
	/**
	 * Held as an int, while Customer.customerLevelId is a String. Matching them needs a
	 * conversion, for example String.valueOf(3) gives "3".
	 */
	private int customerLevelId;

	private String customerLevelName;

	public int getCustomerLevelId() {
		return customerLevelId;
	}

	public String getCustomerLevelName() {
		return customerLevelName;
	}

	public void setCustomerLevelId(int customerLevelId) {
		this.customerLevelId = customerLevelId;
	}

	public void setCustomerLevelName(String customerLevelName) {
		this.customerLevelName = customerLevelName;
	}
}
