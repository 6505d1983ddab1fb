/*
 * A Serializable holder with five fields and plain accessors. F_Number is an int and F_NumberText
 * is a separate String, and setting one never updates the other, so callers that show text for a
 * number must set both to match.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class RecommendCustomerTimeline implements Serializable {
	
	private String F_AddTime;
	private String F_ApplyKid;
	private int F_Number;
	private String F_NumberText;
	private String F_Remark;
	
	public String getF_AddTime() {
		return this.F_AddTime;
	}
	
	public String getF_ApplyKid() {
		return this.F_ApplyKid;
	}
	
	public int getF_Number() {
		return this.F_Number;
	}
	
	public String getF_NumberText() {
		return this.F_NumberText;
	}
	
	public String getF_Remark() {
		return this.F_Remark;
	}
	
	public void setF_AddTime(String paramString) {
		this.F_AddTime = paramString;
	}
	
	public void setF_ApplyKid(String paramString) {
		this.F_ApplyKid = paramString;
	}
	
	public void setF_Number(int paramInt) {
		this.F_Number = paramInt;
	}
	
	public void setF_NumberText(String paramString) {
		this.F_NumberText = paramString;
	}
	
	public void setF_Remark(String paramString) {
		this.F_Remark = paramString;
	}
}
