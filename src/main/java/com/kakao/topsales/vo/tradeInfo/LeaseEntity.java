/*
 * Holds one lease record with the same fields as DealEntity, except that it adds BeginDate and
 * EndDate and has no UnitPrice_deal. Every field is private, and its getter and setter store and
 * return the value as given, without checks or copying. transToTranItem builds a TradeItem from
 * the same four fields that DealEntity uses, so the lease dates and all other details are not
 * carried over. Unset object fields stay null and unset int ids stay 0.
 */
package com.kakao.topsales.vo.tradeInfo;

import com.kakao.topsales.vo.TradeItem;

import java.util.List;

public class LeaseEntity
{
	private String AuditState;
	/**
	 * Lease start date as text; it is not parsed or compared with EndDate, so nothing here
	 * enforces that it comes first.
	 */
	private String BeginDate;
	private String BrokerName;
	private String BrokerPhone;
	/**
	 * Buyer entries; null until set, and passed on by reference both by getBuyers and by
	 * transToTranItem.
	 */
	private List<Buyer> Buyers;
	private String ConsultantName;
	private String ConsultantPhone;
	private String ContractNo;
	private String CreateTime;
	/**
	 * Int ids such as this read 0 until set, which this class cannot tell apart from a real 0.
	 */
	private int CreatorKid;
	private String CustomerName;
	private String CustomerPhone;
	private String CustomerPhone2;
	private String CustomerPhone3;
	private String DiscountDescription;
	private String DiscountType;
	/**
	 * Discount, subtraction, deposit and total price are text; any numeric work on them happens
	 * outside this class.
	 */
	private String DiscountValue;
	/**
	 * Lease end date as text, available only through getEndDate; transToTranItem leaves it out.
	 */
	private String EndDate;
	private String F_Address;
	private int F_BrokerKid;
	private int F_BuildingKid;
	private int F_ConsultantKid;
	private int F_CustomerKid;
	private String F_EarnestMoney;
	private int F_SaleRoomKid;
	private String F_Time;
	/**
	 * Each of these fields shares its name with its type; in expressions within this class the
	 * simple name means the field, so a static member of the type would need its qualified name.
	 */
	private Instalment Instalment;
	private int Kid;
	private String LatestAuditRemark;
	private Mortgage Mortgage;
	private String OfferDate;
	private PayOnce PayOnce;
	private String PayType;
	/**
	 * Return-back details: besides the buyer list, the only nested object that transToTranItem
	 * forwards.
	 */
	private ReturnBackEntity ReturnBack;
	private RoomInfoEntity RoomInfo;
	private String RoomNo;
	private String State;
	private String SubtractValue;
	/**
	 * Unlike DealEntity, there is no unit price field here, only this total.
	 */
	private String TotalPrice_deal;
	private List<TranAction> TranActions;
	/**
	 * The numeric TranType and the display TranType_show are set separately and never kept in step
	 * by this class.
	 */
	private int TranType;
	private String TranType_show;

	public String getAuditState() {
		return AuditState;
	}

	public String getBeginDate() {
		return BeginDate;
	}

	public String getBrokerName() {
		return BrokerName;
	}

	public String getBrokerPhone() {
		return BrokerPhone;
	}

	/**
	 * Returns the stored list itself; callers that change it change this lease.
	 */
	public List<Buyer> getBuyers() {
		return Buyers;
	}

	public String getConsultantName() {
		return ConsultantName;
	}

	public String getConsultantPhone() {
		return ConsultantPhone;
	}

	public String getContractNo() {
		return ContractNo;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getCreatorKid() {
		return CreatorKid;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public String getCustomerPhone() {
		return CustomerPhone;
	}

	public String getCustomerPhone2() {
		return CustomerPhone2;
	}

	public String getCustomerPhone3() {
		return CustomerPhone3;
	}

	public String getDiscountDescription() {
		return DiscountDescription;
	}

	public String getDiscountType() {
		return DiscountType;
	}

	public String getDiscountValue() {
		return DiscountValue;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getF_Address() {
		return F_Address;
	}

	public int getF_BrokerKid() {
		return F_BrokerKid;
	}

	public int getF_BuildingKid() {
		return F_BuildingKid;
	}

	public int getF_ConsultantKid() {
		return F_ConsultantKid;
	}

	public int getF_CustomerKid() {
		return F_CustomerKid;
	}

	public String getF_EarnestMoney() {
		return F_EarnestMoney;
	}

	public int getF_SaleRoomKid() {
		return F_SaleRoomKid;
	}

	public String getF_Time() {
		return F_Time;
	}

	public Instalment getInstalment() {
		return Instalment;
	}

	public int getKid() {
		return Kid;
	}

	public String getLatestAuditRemark() {
		return LatestAuditRemark;
	}

	public Mortgage getMortgage() {
		return Mortgage;
	}

	public String getOfferDate() {
		return OfferDate;
	}

	public PayOnce getPayOnce() {
		return PayOnce;
	}

	public String getPayType() {
		return PayType;
	}

	public ReturnBackEntity getReturnBack() {
		return ReturnBack;
	}

	public RoomInfoEntity getRoomInfo() {
		return RoomInfo;
	}

	public String getRoomNo() {
		return RoomNo;
	}

	public String getState() {
		return State;
	}

	public String getSubtractValue() {
		return SubtractValue;
	}

	public String getTotalPrice_deal() {
		return TotalPrice_deal;
	}

	public List<TranAction> getTranActions() {
		return TranActions;
	}

	public int getTranType() {
		return TranType;
	}

	public String getTranType_show() {
		return TranType_show;
	}

	public void setAuditState(String auditState) {
		AuditState = auditState;
	}

	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}

	public void setBrokerName(String brokerName) {
		BrokerName = brokerName;
	}

	public void setBrokerPhone(String brokerPhone) {
		BrokerPhone = brokerPhone;
	}

	/**
	 * Stores the given list reference, not a copy.
	 */
	public void setBuyers(List<Buyer> buyers) {
		Buyers = buyers;
	}

	public void setConsultantName(String consultantName) {
		ConsultantName = consultantName;
	}

	public void setConsultantPhone(String consultantPhone) {
		ConsultantPhone = consultantPhone;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setCreatorKid(int creatorKid) {
		CreatorKid = creatorKid;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public void setCustomerPhone(String customerPhone) {
		CustomerPhone = customerPhone;
	}

	public void setCustomerPhone2(String customerPhone2) {
		CustomerPhone2 = customerPhone2;
	}

	public void setCustomerPhone3(String customerPhone3) {
		CustomerPhone3 = customerPhone3;
	}

	public void setDiscountDescription(String discountDescription) {
		DiscountDescription = discountDescription;
	}

	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}

	public void setDiscountValue(String discountValue) {
		DiscountValue = discountValue;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setF_Address(String f_Address) {
		F_Address = f_Address;
	}

	public void setF_BrokerKid(int f_BrokerKid) {
		F_BrokerKid = f_BrokerKid;
	}

	public void setF_BuildingKid(int f_BuildingKid) {
		F_BuildingKid = f_BuildingKid;
	}

	public void setF_ConsultantKid(int f_ConsultantKid) {
		F_ConsultantKid = f_ConsultantKid;
	}

	public void setF_CustomerKid(int f_CustomerKid) {
		F_CustomerKid = f_CustomerKid;
	}

	public void setF_EarnestMoney(String f_EarnestMoney) {
		F_EarnestMoney = f_EarnestMoney;
	}

	public void setF_SaleRoomKid(int f_SaleRoomKid) {
		F_SaleRoomKid = f_SaleRoomKid;
	}

	public void setF_Time(String f_Time) {
		F_Time = f_Time;
	}

	public void setInstalment(Instalment instalment) {
		Instalment = instalment;
	}

	public void setKid(int kid) {
		Kid = kid;
	}

	public void setLatestAuditRemark(String latestAuditRemark) {
		LatestAuditRemark = latestAuditRemark;
	}

	public void setMortgage(Mortgage mortgage) {
		Mortgage = mortgage;
	}

	public void setOfferDate(String offerDate) {
		OfferDate = offerDate;
	}

	public void setPayOnce(PayOnce payOnce) {
		PayOnce = payOnce;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public void setReturnBack(ReturnBackEntity returnBack) {
		ReturnBack = returnBack;
	}

	public void setRoomInfo(RoomInfoEntity roomInfo) {
		RoomInfo = roomInfo;
	}

	public void setRoomNo(String roomNo) {
		RoomNo = roomNo;
	}

	public void setState(String state) {
		State = state;
	}

	public void setSubtractValue(String subtractValue) {
		SubtractValue = subtractValue;
	}

	public void setTotalPrice_deal(String totalPrice_deal) {
		TotalPrice_deal = totalPrice_deal;
	}

	public void setTranActions(List<TranAction> tranActions) {
		TranActions = tranActions;
	}

	public void setTranType(int tranType) {
		TranType = tranType;
	}

	public void setTranType_show(String tranType_show) {
		TranType_show = tranType_show;
	}

	/**
	 * Creates a new TradeItem on each call and fills in only the buyers, room number, earnest
	 * money and return-back details. Null fields are passed through unchanged because no check is
	 * made.
	 */
	public TradeItem transToTranItem()
	{
		TradeItem tradeItem=new TradeItem();
		// The buyer list goes over as the same reference this object holds; this method makes no
		// copy.
		tradeItem.setBuyers(Buyers);
		tradeItem.setRoomNo(RoomNo);
		tradeItem.setF_EarnestMoney(F_EarnestMoney);
		// getReturnBack returns the ReturnBack field, so this is the same as passing the field
		// directly, as is done for the other values.
		tradeItem.setReturnBackEntity(getReturnBack());
		return tradeItem;
	}

}
