/*
 * Carries five String fields with plain getters and setters, and no parsing or checks.
 * F_BuildingKid is a String here, whereas MsgNews and QueRenKehu hold their BuildingKid fields as
 * int, so moving a value between these classes needs a conversion that also handles null or
 * non-numeric text.
 */
package com.kakao.topsales.vo;

public class PushMessage {
	private String F_BuildingKid;
	private String F_BuildingName;
	private String F_Param;
	private String F_Type;
	private String smstype;

	public String getF_BuildingKid() {
		return this.F_BuildingKid;
	}

	public String getF_BuildingName() {
		return this.F_BuildingName;
	}

	public String getF_Param() {
		return this.F_Param;
	}

	public String getF_Type() {
		return this.F_Type;
	}

	public String getSmstype() {
		return this.smstype;
	}

	public void setF_BuildingKid(String paramString) {
		this.F_BuildingKid = paramString;
	}

	public void setF_BuildingName(String paramString) {
		this.F_BuildingName = paramString;
	}

	public void setF_Param(String paramString) {
		this.F_Param = paramString;
	}

	public void setF_Type(String paramString) {
		this.F_Type = paramString;
	}

	public void setSmstype(String smstype) {
		this.smstype = smstype;
	}
}
