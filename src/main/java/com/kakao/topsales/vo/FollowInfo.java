/*
 * Plain bean for a customer's follow-up settings: level, customer type code, and the next visit
 * and next phone follow-up times.
 */
package com.kakao.topsales.vo;

public class FollowInfo {

	private String F_Level;//跟进等级
	private String F_TypeCode;//客户类型
	/**
	 * Both next-follow times are held as raw strings, so no date parsing, format check or ordering
	 * between them happens here.
	 */
	private String F_ComeFollowNextTime;//来访时间
	private String F_PhoneFollowNextTime;//电话跟进时间

	public String getF_Level() {
		return F_Level;
	}

	public void setF_Level(String f_Level) {
		F_Level = f_Level;
	}

	public String getF_TypeCode() {
		return F_TypeCode;
	}

	public void setF_TypeCode(String f_TypeCode) {
		F_TypeCode = f_TypeCode;
	}

	public String getF_ComeFollowNextTime() {
		return F_ComeFollowNextTime;
	}

	public void setF_ComeFollowNextTime(String f_ComeFollowNextTime) {
		F_ComeFollowNextTime = f_ComeFollowNextTime;
	}

	public String getF_PhoneFollowNextTime() {
		return F_PhoneFollowNextTime;
	}

	public void setF_PhoneFollowNextTime(String f_PhoneFollowNextTime) {
		F_PhoneFollowNextTime = f_PhoneFollowNextTime;
	}
}
