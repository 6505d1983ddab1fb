/*
 * Holds one country's full name, name, short name, phone code and an int Kid as plain mutable
 * fields. Each field is read and written only through its own getter and setter, with no checks or
 * conversion.
 */
package com.kakao.topsales.vo;

public class CountryCode {

	private String F_FullName;
	private String F_Name;
	private String F_PhoneCode;
	private String F_ShortName;

	public String getF_FullName() {

		return F_FullName;
	}

	public String getF_Name() {

		return F_Name;
	}

	public String getF_PhoneCode() {

		return F_PhoneCode;
	}

	public String getF_ShortName() {

		return F_ShortName;
	}

	public int getKid() {

		return Kid;
	}

	public void setF_FullName(String f_FullName) {

		F_FullName = f_FullName;
	}

	public void setF_Name(String f_Name) {

		F_Name = f_Name;
	}

	public void setF_PhoneCode(String f_PhoneCode) {

		F_PhoneCode = f_PhoneCode;
	}

	public void setF_ShortName(String f_ShortName) {

		F_ShortName = f_ShortName;
	}

	public void setKid(int kid) {

		Kid = kid;
	}

	/**
	 * Declared after the accessors that use it, which Java allows. If setKid is never called it
	 * reads as 0.
	 */
	private int Kid;
}
