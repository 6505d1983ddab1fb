/*
 * Plain holder of one buyer's name, gender, ID number and phone, each a String written and read
 * through its own setter and getter; nothing is checked or defaulted, so unset fields stay null.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 买受人 as sent with a trade form.
 */
public class BuyerBean implements Serializable {
	private String buyersName;
	/**
	 * Gender is kept as text here, while BuyerInfo keeps it as an int code.
	 */
	private String gender;
	private String idNumber;
	private String phone;

	public String getBuyersName() {
		return buyersName;
	}

	public void setBuyersName(String buyersName) {
		this.buyersName = buyersName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
