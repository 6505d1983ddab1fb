/*
 * Carries the full detail of one transaction: room, table and deal prices, payment and approval
 * data, the consultant and the customer. Each field is a String written and read through plain
 * accessors with no parsing or validation. Numeric codes, amounts and dates therefore stay as
 * text, and a field left unset reads as null.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing the fields
 * changes it, and older serialized copies then fail to load.
 */
public class TradeItemBean implements Serializable {
	private String brokerId;   //销售顾问id
	private String tranId;  //某个交易的ID
	private String type;   //交易类型2:认购；9：签约；
	private String roomFullName;  //房间全名；项目名+楼栋+房间号
	private String tablePrice;  //表格价
	/**
	 * Money fields hold text, so comparing or sorting them as Strings is lexical: "900" sorts
	 * after "1200" because '9' is greater than '1'. Parse them to numbers before comparing or
	 * summing.
	 */
	private String dealMoney;   //成交金额
	private String dealDate;     //成交日期
	private String  downPayment;   //首付款
	private String auditStatus;    //0新交易，2待审核，3审核中，5审核不通过，8审核通过
	private String payType;   //付款方式
	private String preDealMoney; //中审价
	private String preDealDate; //中审时间
	private String voucherChannel;   //批文渠道
	private String voucherDate;    //批文时间
	private String voucherMoney;  //批文金额
	private String consultantName;   //销售顾问姓名
	private String consultantPhone;   //销售顾问电话
	private String contractNo;   //合同编号
    private String customerName;   //客户名
    private String customerId;    //客户id
    private String gender;     //客户性别
    private String phone;      //客户电话
    private String remark;     //审核备注
	/**
	 * The status is a String code, so test it with equals, as in "8".equals(getAuditStatus()); ==
	 * on Strings compares identity and can be false for equal text.
	 */
	public String getAuditStatus() {
		return auditStatus;
	}
	public String getBrokerId() {
		return brokerId;
	}
	public String getConsultantName() {
		return consultantName;
	}
	public String getConsultantPhone() {
		return consultantPhone;
	}
	public String getContractNo() {
		return contractNo;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getDealDate() {
		return dealDate;
	}
	public String getDealMoney() {
		return dealMoney;
	}
	public String getDownPayment() {
		return downPayment;
	}
	public String getGender() {
		return gender;
	}
	public String getPayType() {
		return payType;
	}
	public String getPhone() {
		return phone;
	}
	public String getPreDealDate() {
		return preDealDate;
	}
	public String getPreDealMoney() {
		return preDealMoney;
	}
	public String getRemark() {
		return remark;
	}
	public String getRoomFullName() {
		return roomFullName;
	}
	public String getTablePrice() {
		return tablePrice;
	}
	public String getTranId() {
		return tranId;
	}
	/**
	 * Like the audit status, the type code is text such as "2", so compare it with equals rather
	 * than ==.
	 */
	public String getType() {
		return type;
	}
	public String getVoucherChannel() {
		return voucherChannel;
	}
	public String getVoucherDate() {
		return voucherDate;
	}
	public String getVoucherMoney() {
		return voucherMoney;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}
	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}
	public void setConsultantPhone(String consultantPhone) {
		this.consultantPhone = consultantPhone;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}
	public void setDealMoney(String dealMoney) {
		this.dealMoney = dealMoney;
	}
	public void setDownPayment(String downPayment) {
		this.downPayment = downPayment;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPreDealDate(String preDealDate) {
		this.preDealDate = preDealDate;
	}
	public void setPreDealMoney(String preDealMoney) {
		this.preDealMoney = preDealMoney;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRoomFullName(String roomFullName) {
		this.roomFullName = roomFullName;
	}
	public void setTablePrice(String tablePrice) {
		this.tablePrice = tablePrice;
	}
	public void setTranId(String tranId) {
		this.tranId = tranId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVoucherChannel(String voucherChannel) {
		this.voucherChannel = voucherChannel;
	}
	public void setVoucherDate(String voucherDate) {
		this.voucherDate = voucherDate;
	}
	public void setVoucherMoney(String voucherMoney) {
		this.voucherMoney = voucherMoney;
	}
}
