/*
 * Carries one closed deal for a room: contract, price, discount, consultant and buyer fields, plus
 * payment detail in a LoanInfo field and a PayAllInfo field. Every accessor reads or writes its
 * field directly with no validation, so ints read 0, doubles 0.0 and objects null until set.
 * RoomInfoDetail pairs it with a SubscriptionInfo and a SalesRoomInfo for a single room. The fixed
 * serialVersionUID keeps serialized forms readable across field edits that Java treats as
 * compatible.
 */
package com.kakao.topsales.vo.sellcontrol;

import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import java.io.Serializable;
import java.util.List;

public class DealInfo implements Serializable{
	/**
	 * Pinned so serialized DealInfo objects stay readable after compatible edits; changing this
	 * value makes previously serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2729395936270300640L;
	private String address;//地址
	private int auditStatus;
	private String consultantName;//置业顾问姓名
	private String consultantPhone;//置业顾问电话
	private String contractNo;//合同编号
	/**
	 * Kept as a String, so no date format is enforced here; parsing and comparing this and
	 * preDealDate is left to callers.
	 */
	private String dealDate;//成交时间
	private long dealId;//成交id
	private String discountRemark;//优惠备注
	private int discountType;//优惠类型
	/**
	 * Holds either a rate or an amount depending on discountType; nothing here links it to
	 * reductionValue or money, so setting one leaves the others as they were.
	 */
	private double discountValue;//折扣率/减免金额
	private double money;//合同总金额（元）
	/**
	 * Null until set; the setter stores the given list reference without copying it.
	 */
	private List<BuyerInfo> otherBuyerList;//其他买主
	private int payType;//付款类型
	private String preDealDate;//买卖合同备案前成交日期
	private double reductionValue;//减免金额
	private String remark;//备注
	private String roomFullName;
	/**
	 * Both payment objects are independent fields and nothing here ties them to payType, so
	 * either, both or neither may be null.
	 */
	private LoanInfo outputGetBuyPayMortgage;//商贷信息
	private PayAllInfo outputGetBuyPayOnce;//一次性付款信息
	private double totalPrice;//货款总价（元）
	private double unitPrice;//货款单价
	private int type;//合同类型
	/**
	 * A plain long, so an unset value reads as 0 and cannot be told apart from a real id of 0.
	 */
	private long roomId;
	public String getAddress() {
		return address;
	}
	public int getAuditStatus() {
		return auditStatus;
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
	public String getDealDate() {
		return dealDate;
	}
	public long getDealId() {
		return dealId;
	}
	public String getDiscountRemark() {
		return discountRemark;
	}
	public int getDiscountType() {
		return discountType;
	}
	public double getDiscountValue() {
		return discountValue;
	}
	public double getMoney() {
		return money;
	}
	public List<BuyerInfo> getOtherBuyerList() {
		return otherBuyerList;
	}
	public LoanInfo getOutputGetBuyPayMortgage() {
		return outputGetBuyPayMortgage;
	}
	public PayAllInfo getOutputGetBuyPayOnce() {
		return outputGetBuyPayOnce;
	}
	public int getPayType() {
		return payType;
	}
	public String getPreDealDate() {
		return preDealDate;
	}
	public double getReductionValue() {
		return reductionValue;
	}
	public String getRemark() {
		return remark;
	}
	public String getRoomFullName() {
		return roomFullName;
	}
	public long getRoomId() {
		return roomId;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public int getType() {
		return type;
	}
	public double getUnitPrice() {
		return unitPrice;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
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
	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}
	public void setDealId(long dealId) {
		this.dealId = dealId;
	}
	public void setDiscountRemark(String discountRemark) {
		this.discountRemark = discountRemark;
	}
	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}
	public void setDiscountValue(double discountValue) {
		this.discountValue = discountValue;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setOtherBuyerList(List<BuyerInfo> otherBuyerList) {
		this.otherBuyerList = otherBuyerList;
	}
	public void setOutputGetBuyPayMortgage(LoanInfo outputGetBuyPayMortgage) {
		this.outputGetBuyPayMortgage = outputGetBuyPayMortgage;
	}
	public void setOutputGetBuyPayOnce(PayAllInfo outputGetBuyPayOnce) {
		this.outputGetBuyPayOnce = outputGetBuyPayOnce;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public void setPreDealDate(String preDealDate) {
		this.preDealDate = preDealDate;
	}
	public void setReductionValue(double reductionValue) {
		this.reductionValue = reductionValue;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRoomFullName(String roomFullName) {
		this.roomFullName = roomFullName;
	}
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
	/**
	 * Static, so it returns the class constant rather than any instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
