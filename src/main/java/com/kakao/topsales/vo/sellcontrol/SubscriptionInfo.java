/*
 * Holds one room's subscription before a deal closes: buyer list, consultant, discount fields,
 * total money, the expiry date and the room it applies to. RoomInfoDetail stores it as
 * preDealInfo. Fields are plain, with no checks or derived values. No serialVersionUID is
 * declared, so the JVM derives one from the class structure.
 */
package com.kakao.topsales.vo.sellcontrol;

import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 认购信息
 */
public class SubscriptionInfo implements Serializable{
	private String address;//地址
	/**
	 * An int, so any value is accepted, and the default 0 reads as not filed until it is set.
	 */
	private int auditStatus;//备案状态 0 未备案 1 已备案
	private String consultantName;//置业顾问姓名
	private String discountRemark;//优惠备注
	/**
	 * discountType, discountValue and reductionValue are kept separately and none is recomputed
	 * from the others, so setting one leaves the rest as they were.
	 */
	private int discountType;//优惠类型 无优惠 和 总价各项优惠重复使用，只展示用 优惠后为售价
	private double discountValue;//折扣率/减免金额
	private double money;//合同总金额（元）
	private List<BuyerInfo> otherBuyerList;//其他买主 看buyerInfo
	/**
	 * A long that defaults to 0 when unset, which cannot be told apart from a real id of 0.
	 */
	private long preDealId;
	private double reductionValue;//减免金额
	private String remark;//备注
	private String roomFullName;//房间名 房间全称（楼号_单元号_楼层号_序号）
	private long roomId;//房间id
	/**
	 * Kept as a String, so no date format or expiry check happens in this class.
	 */
	private String specDate;//有效期 认购到期时间
	
	public String getAddress() {
		return address;
	}
	public int getAuditStatus() {
		return auditStatus;
	}
	public String getConsultantName() {
		return consultantName;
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
	public long getPreDealId() {
		return preDealId;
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
	public String getSpecDate() {
		return specDate;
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
	public void setPreDealId(long preDealId) {
		this.preDealId = preDealId;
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
	public void setSpecDate(String specDate) {
		this.specDate = specDate;
	}
	
}
