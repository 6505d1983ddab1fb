/*
 * A Serializable buyer record that mixes public fields (TranType, BuyerName, Sex, Phone and
 * IDCardNo), which can be read or written directly, with private fields reached only through
 * accessors. It also holds a nested Buyer reference and an Operate state that starts as
 * Operate.Del rather than null. The explicit serialVersionUID keeps serialized forms readable
 * across compatible changes. The nested buyer is serialized together with its owner.
 */
package com.kakao.topsales.vo.tradeInfo;

import com.kakao.topsales.enums.Operate;

import java.io.Serializable;

public class Buyer implements Serializable {
	private static final long serialVersionUID = -641486558973485472L;
	// 认筹客户信息
	/** 客户认筹Kid */
	private String CustomerKid;

	/**
	 * Public as well as behind a getter and setter, so code can bypass the accessors. Both routes
	 * read and write the same field.
	 */
	public String TranType;
	/** 客户姓名 */
	public String BuyerName;
	/** 客户性别 */
	public String Sex;
	/** 客户手机号 */
	public String Phone;
	private String phone2;
	private String phone3;
	/** 客户地址信息 */
	private String address;
	/** 客户身份证号码 */
	public String IDCardNo;

	/**
	 * A Buyer inside a Buyer, so a chain of these is serialized recursively. If the chain loops
	 * back on itself, Java serialization writes a back-reference instead of repeating the object.
	 */
	private Buyer buyer;
	
	private int Kid;
	private int CustomerBuyRoomKid;
	/**
	 * A new instance reports Operate.Del until setState is called.
	 */
	private Operate state = Operate.Del;

	public String getAddress() {
		return address;
	}

	public Buyer getBuyer() {
		return buyer;
	}

	public String getBuyerName() {
		return BuyerName;
	}

	public int getCustomerBuyRoomKid() {
		return CustomerBuyRoomKid;
	}

	public String getCustomerKid() {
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

	public String getPhone2() {
		return phone2;
	}

	public String getPhone3() {
		return phone3;
	}

	public String getSex() {
		return Sex;
	}

	public Operate getState() {
		return state;
	}

	public String getTranType() {
		return TranType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBuyer(Buyer buyer) {
		this.buyer = buyer;
	}

	public void setBuyerName(String buyerName) {
		BuyerName = buyerName;
	}

	public void setCustomerBuyRoomKid(int customerBuyRoomKid) {
		CustomerBuyRoomKid = customerBuyRoomKid;
	}

	public void setCustomerKid(String customerKid) {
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

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setState(Operate state) {
		this.state = state;
	}

	public void setTranType(String tranType) {
		TranType = tranType;
	}
}
