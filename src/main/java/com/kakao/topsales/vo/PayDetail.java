/*
 * Holds one payment as a double amount and a time String, both stored and returned exactly as set,
 * with no parsing.
 */
package com.kakao.topsales.vo;

public class PayDetail {
	private double payAmount;
	private String payTime;
	
	public double getPayAmount() {
		return this.payAmount;
	}
	
	public String getPayTime() {
		return this.payTime;
	}
	
	public void setPayAmount(double paramDouble) {
		this.payAmount = paramDouble;
	}
	
	public void setPayTime(String paramString) {
		this.payTime = paramString;
	}
}
