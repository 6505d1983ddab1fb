/*
 * Holds one deal record as a plain bean: ids as int; money, dates and phone numbers as String;
 * nested objects for instalment, mortgage, one-off payment, return-back and room details; and
 * lists of buyers and actions. Every field is private, and its getter and setter store and return
 * the value as given, with no checks, parsing or copying. The one piece of behaviour is
 * transToTranItem, which builds a new TradeItem from four of these fields and leaves the rest
 * behind. Unset object fields stay null and unset int ids stay 0.
 */
package com.kakao.topsales.vo.tradeInfo;

import com.kakao.topsales.vo.TradeItem;

import java.util.List;

public class DealEntity
{
	private String AuditState;
	private String BrokerName;
	private String BrokerPhone;
	/**
	 * Buyer entries for the deal; null until setBuyers is called, and passed on by reference in
	 * transToTranItem.
	 */
	private List<Buyer> Buyers;
	private String ConsultantName;
	private String ConsultantPhone;
	private String ContractNo;
	private String CreateTime;
	/**
	 * Like every int id here, this reads 0 until set, so within this class 0 cannot be told apart
	 * from an unset value.
	 */
	private int CreatorKid;
	private String CustomerName;
	/**
	 * Up to three customer phone numbers are kept in separate fields; nothing links or orders
	 * them.
	 */
	private String CustomerPhone;
	private String CustomerPhone2;
	private String CustomerPhone3;
	private String DiscountDescription;
	private String DiscountType;
	/**
	 * Discount, deposit and price amounts are stored as text; this class never parses them, so
	 * number formatting and arithmetic belong to callers.
	 */
	private String DiscountValue;
	private String F_Address;
	private int F_BrokerKid;
	private int F_BuildingKid;
	private int F_ConsultantKid;
	private int F_CustomerKid;
	private String F_EarnestMoney;
	private int F_SaleRoomKid;
	private String F_Time;
	/**
	 * Each of these fields shares its name with its type; in expressions inside this class the
	 * simple name means the field, so a static member of the type would need its qualified name
	 * here.
	 */
	private Instalment Instalment;
	private int Kid;
	private String LatestAuditRemark;
	private Mortgage Mortgage;
	private String OfferDate;
	private PayOnce PayOnce;
	private String PayType;
	private ReturnBackEntity ReturnBack;
	private RoomInfoEntity RoomInfo;
	private String RoomNo;
	private String State;
	private String SubtractValue;
	private String TotalPrice_deal;
	private List<TranAction> TranActions;
	/**
	 * The numeric TranType and its display text TranType_show are set separately; changing one
	 * leaves the other as it was.
	 */
	private int TranType;
	private String TranType_show;
	private String UnitPrice_deal;
	public String getAuditState() {
		return AuditState;
	}
	public String getBrokerName() {
		return BrokerName;
	}
	public String getBrokerPhone() {
		return BrokerPhone;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes buyers changes this deal.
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
	public String getUnitPrice_deal() {
		return UnitPrice_deal;
	}
	public void setAuditState(String auditState) {
		AuditState = auditState;
	}
	public void setBrokerName(String brokerName) {
		BrokerName = brokerName;
	}
	public void setBrokerPhone(String brokerPhone) {
		BrokerPhone = brokerPhone;
	}
	/**
	 * Keeps the caller's list reference rather than a copy; later changes to that list show
	 * through getBuyers.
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
	public void setUnitPrice_deal(String unitPrice_deal) {
		UnitPrice_deal = unitPrice_deal;
	}
	/**
	 * Builds a fresh TradeItem that carries only the buyers, room number, earnest money and
	 * return-back details; price, customer, broker and payment fields are not transferred. Each
	 * call makes a new TradeItem, and null fields pass through as null because nothing is checked.
	 */
	public TradeItem transToTranItem() {
		TradeItem tradeItem=new TradeItem();
		// The list reference is handed over as it is held here; this method makes no copy of it.
		tradeItem.setBuyers(Buyers);
		tradeItem.setRoomNo(RoomNo);
		tradeItem.setF_EarnestMoney(F_EarnestMoney);
		// Goes through getReturnBack, which returns the same field, so the result matches reading
		// ReturnBack directly.
		tradeItem.setReturnBackEntity(getReturnBack());
		return tradeItem;
	}
	

}
