/*
 * A plain holder of buyer fields with accessors only; it is neither Serializable nor Parcelable.
 * Unlike Buyer, it keeps CustomerKid as an int rather than a String. It also has no second or
 * third phone, no address, no nested buyer and no state. Copying values between the two classes
 * therefore needs CustomerKid converted.
 */
package com.kakao.topsales.vo.tradeInfo;

public class BuyerLeaser {
	private int Kid;
	private String BuyerName;
	private String Sex;
	private String IDCardNo;
	private String Phone;
	/**
	 * An int, so an unset value reads as 0 rather than null.
	 */
	private int CustomerKid;
	private String TranType;
	private int CustomerBuyRoomKid;

	public String getBuyerName() {
		return BuyerName;
	}

	public int getCustomerBuyRoomKid() {
		return CustomerBuyRoomKid;
	}

	public int getCustomerKid() {
		return CustomerKid;
	}

	public String getIDCardNo() {
		return IDCardNo;
	}

	public int getKid() {
		return Kid;
	}

	public String getPhone() {
		return Phone;
	}

	public String getSex() {
		return Sex;
	}

	public String getTranType() {
		return TranType;
	}

	public void setBuyerName(String buyerName) {
		BuyerName = buyerName;
	}

	public void setCustomerBuyRoomKid(int customerBuyRoomKid) {
		CustomerBuyRoomKid = customerBuyRoomKid;
	}

	public void setCustomerKid(int customerKid) {
		CustomerKid = customerKid;
	}

	public void setIDCardNo(String iDCardNo) {
		IDCardNo = iDCardNo;
	}

	public void setKid(int kid) {
		Kid = kid;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setTranType(String tranType) {
		TranType = tranType;
	}
}
