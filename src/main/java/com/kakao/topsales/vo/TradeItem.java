/*
 * Holds one trade record: contract number, room, customer, price and deposit as text, audit states
 * and remark, the buyers, the audit actions and the room-return details. All values are stored as
 * received and returned unchanged. Prices and money are Strings, so any arithmetic or numeric
 * comparison needs parsing first.
 */
package com.kakao.topsales.vo;

import com.kakao.topsales.vo.tradeInfo.Buyer;
import com.kakao.topsales.vo.tradeInfo.ReturnBackEntity;
import com.kakao.topsales.vo.tradeInfo.TranAction;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape; adding, removing
 * or renaming a member changes it, and older serialized copies then fail to load.
 */
public class TradeItem implements Serializable {
	private String Kid;
	private String ContractNo;
	private String TotalPrice_deal;   //售价
	private String CustomerName;  //客户名
	private String CustomerPhone;
	private String RoomNo;
	private String TakeDate;
	private String ExtendState; //审核状态
	private String F_Time;
	private String State;  //审核状态
	private String LatestAuditRemark;   //取消和退房审核理由
	private List<Buyer> Buyers;   //客户列表
	private String F_EarnestMoney;   //定金
	private List<TranAction> TranActions;   //审核纪录
    private ReturnBackEntity returnBackEntity;  //退房详情
	
	
	public ReturnBackEntity getReturnBackEntity() {
		return returnBackEntity;
	}
	public void setReturnBackEntity(ReturnBackEntity returnBackEntity) {
		this.returnBackEntity = returnBackEntity;
	}
	/**
	 * Returns the stored list itself, not a copy, so edits through it show in this object;
	 * getTranActions behaves the same way.
	 */
	public List<Buyer> getBuyers() {
		return Buyers;
	}
	public String getContractNo() {
		return ContractNo;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public String getCustomerPhone() {
		return CustomerPhone;
	}
	public String getExtendState() {
		return ExtendState;
	}
	public String getF_EarnestMoney() {
		return F_EarnestMoney;
	}
	public String getF_Time() {
		return F_Time;
	}
	public String getKid() {
		return Kid;
	}
	public String getLatestAuditRemark() {
		return LatestAuditRemark;
	}
	public String getRoomNo() {
		return RoomNo;
	}
	/**
	 * State and ExtendState are separate texts, and nothing here keeps them consistent with each
	 * other.
	 */
	public String getState() {
		return State;
	}
	public String getTakeDate() {
		return TakeDate;
	}
	public String getTotalPrice_deal() {
		return TotalPrice_deal;
	}
	public List<TranAction> getTranActions() {
		return TranActions;
	}
	public void setBuyers(List<Buyer> buyers) {
		Buyers = buyers;
	}
	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public void setCustomerPhone(String customerPhone) {
		CustomerPhone = customerPhone;
	}
	public void setExtendState(String extendState) {
		ExtendState = extendState;
	}
	public void setF_EarnestMoney(String f_EarnestMoney) {
		F_EarnestMoney = f_EarnestMoney;
	}
	public void setF_Time(String f_Time) {
		F_Time = f_Time;
	}
	public void setKid(String kid) {
		Kid = kid;
	}
	public void setLatestAuditRemark(String latestAuditRemark) {
		LatestAuditRemark = latestAuditRemark;
	}
	public void setRoomNo(String roomNo) {
		RoomNo = roomNo;
	}
	public void setState(String state) {
		State = state;
	}
	public void setTakeDate(String takeDate) {
		TakeDate = takeDate;
	}
	public void setTotalPrice_deal(String totalPrice_deal) {
		TotalPrice_deal = totalPrice_deal;
	}
	public void setTranActions(List<TranAction> tranActions) {
		TranActions = tranActions;
	}
	
}
