/*
 * Carries the result of checking whether a customer exists: an existence flag and a message,
 * together with a customer's name, three phone slots, type id and name, consultant, owner id, add
 * time and last follow-up time. Each field has a plain getter and setter with no checks, and unset
 * fields stay null, 0 or false.
 */
package com.kakao.topsales.vo;

public class CustomerExist {

	private String F_AddTime;
	private String F_ConsultantName;
	private String F_CustomTypeName;
	/**
	 * Nothing ties this flag to the other fields. The setters accept any combination, so a false
	 * flag can still come with a name or phones filled in.
	 */
	private boolean F_IsExist;
	private String F_Message;
	private String F_Name;
	private int F_OwnAdminKid;
	private String F_Phone;
	private String F_Phone2;
	private String F_Phone3;
	private int F_TypeKid;

	public String getF_AddTime() {

		return F_AddTime;
	}

	public String getF_ConsultantName() {

		return F_ConsultantName;
	}

	public String getF_CustomTypeName() {

		return F_CustomTypeName;
	}

	public String getF_Message() {

		return F_Message;
	}

	public String getF_Name() {

		return F_Name;
	}

	public int getF_OwnAdminKid() {

		return F_OwnAdminKid;
	}

	public String getF_Phone() {

		return F_Phone;
	}

	public String getF_Phone2() {

		return F_Phone2;
	}

	public String getF_Phone3() {

		return F_Phone3;
	}

	public int getF_TypeKid() {

		return F_TypeKid;
	}

	/**
	 * FollowLastTime and Kid are declared at the end of the class, after the accessors that use
	 * them, which Java allows.
	 */
	public String getFollowLastTime() {

		return FollowLastTime;
	}

	public int getKid() {

		return Kid;
	}

	public boolean isF_IsExist() {

		return F_IsExist;
	}

	public void setF_AddTime(String f_AddTime) {

		F_AddTime = f_AddTime;
	}

	public void setF_ConsultantName(String f_ConsultantName) {

		F_ConsultantName = f_ConsultantName;
	}

	public void setF_CustomTypeName(String f_CustomTypeName) {

		F_CustomTypeName = f_CustomTypeName;
	}

	public void setF_IsExist(boolean f_IsExist) {

		this.F_IsExist = f_IsExist;
	}

	public void setF_Message(String f_Message) {

		F_Message = f_Message;
	}

	public void setF_Name(String f_Name) {

		F_Name = f_Name;
	}

	public void setF_OwnAdminKid(int f_OwnAdminKid) {

		F_OwnAdminKid = f_OwnAdminKid;
	}

	public void setF_Phone(String f_Phone) {

		F_Phone = f_Phone;
	}

	public void setF_Phone2(String f_Phone2) {

		F_Phone2 = f_Phone2;
	}

	public void setF_Phone3(String f_Phone3) {

		F_Phone3 = f_Phone3;
	}

	public void setF_TypeKid(int f_TypeKid) {

		F_TypeKid = f_TypeKid;
	}

	public void setFollowLastTime(String followLastTime) {

		FollowLastTime = followLastTime;
	}

	public void setKid(int kid) {

		Kid = kid;
	}

	private String FollowLastTime;
	/**
	 * Kid is an int here, while Customer keeps its Kid as a long. Passing a Customer id to setKid
	 * needs a cast, which wraps any id above 2147483647.
	 */
	private int Kid;
}
