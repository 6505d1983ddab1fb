/*
 * Models one purchase-type trade. Ids for the trade, creator, broker, consultant, customer,
 * building and sale room are ints. Phones, names, dates, states and earnest money are strings. The
 * trade also holds nested room details, return-back details, a list of trade actions and a list of
 * buyers. Apart from plain getters and setters, transToTranItem copies buyers, room number,
 * earnest money and the return-back details into a new TradeItem, so code that works with
 * TradeItem receives that part of the purchase.
 */
package com.kakao.topsales.vo.tradeInfo;

import com.kakao.topsales.vo.TradeItem;

import java.util.List;

public class PurchaseEntity {

    /**
     * Ids here are ints, unlike the string ids in PreTran, so an id that was never set reads as 0,
     * not null.
     */
    private int Kid;
    private String F_Time;
    private String CreateTime;
    private String AuditState;
    /**
     * TranType is an int here but a string in Mortgage, PayOnce and PreTran. TranType_show, beside
     * it, holds the type's display text.
     */
    private int TranType;
    private String TranType_show;
    private String State;
    private int CreatorKid;
    /**
     * There are up to three customer phone numbers, each set on its own and each possibly null.
     */
    private String CustomerPhone;
    private String CustomerPhone2;
    private String CustomerPhone3;
    private String RoomNo;
    private String F_Address;
    /**
     * Nested room details stay null unless set, so callers must check before reading from them.
     */
    private RoomInfoEntity RoomInfo;
    private int F_BrokerKid;
    private String BrokerPhone;
    private String BrokerName;
    private String LatestAuditRemark;
    private int F_ConsultantKid;
    private String ConsultantPhone;
    private String ConsultantName;
    private String CustomerName;
    private int F_CustomerKid;
    /**
     * transToTranItem hands this same object to the TradeItem instead of copying it.
     */
    private ReturnBackEntity ReturnBack;
    private String SignDateline;
    /**
     * Both lists are held by reference: the setter stores the caller's list and the getter returns
     * it, so a change made through either side shows on both.
     */
    private List<TranAction> TranActions;
    private List<Buyer> Buyers;
    private int F_BuildingKid;
    private int F_SaleRoomKid;
    /**
     * Earnest money is text and is copied unchanged into TradeItem by transToTranItem.
     */
    private String F_EarnestMoney;


    public int getKid() {
        return Kid;
    }

    public void setKid(int kid) {
        Kid = kid;
    }

    public String getF_Time() {
        return F_Time;
    }

    public void setF_Time(String f_Time) {
        F_Time = f_Time;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAuditState() {
        return AuditState;
    }

    public void setAuditState(String auditState) {
        AuditState = auditState;
    }

    public int getTranType() {
        return TranType;
    }

    public void setTranType(int tranType) {
        TranType = tranType;
    }

    public String getTranType_show() {
        return TranType_show;
    }

    public void setTranType_show(String tranType_show) {
        TranType_show = tranType_show;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public int getCreatorKid() {
        return CreatorKid;
    }

    public void setCreatorKid(int creatorKid) {
        CreatorKid = creatorKid;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getCustomerPhone2() {
        return CustomerPhone2;
    }

    public void setCustomerPhone2(String customerPhone2) {
        CustomerPhone2 = customerPhone2;
    }

    public String getCustomerPhone3() {
        return CustomerPhone3;
    }

    public void setCustomerPhone3(String customerPhone3) {
        CustomerPhone3 = customerPhone3;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    public String getF_Address() {
        return F_Address;
    }

    public void setF_Address(String f_Address) {
        F_Address = f_Address;
    }

    public RoomInfoEntity getRoomInfo() {
        return RoomInfo;
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        RoomInfo = roomInfo;
    }

    public int getF_BrokerKid() {
        return F_BrokerKid;
    }

    public void setF_BrokerKid(int f_BrokerKid) {
        F_BrokerKid = f_BrokerKid;
    }

    public String getBrokerPhone() {
        return BrokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        BrokerPhone = brokerPhone;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public void setBrokerName(String brokerName) {
        BrokerName = brokerName;
    }

    public String getLatestAuditRemark() {
        return LatestAuditRemark;
    }

    public void setLatestAuditRemark(String latestAuditRemark) {
        LatestAuditRemark = latestAuditRemark;
    }

    public int getF_ConsultantKid() {
        return F_ConsultantKid;
    }

    public void setF_ConsultantKid(int f_ConsultantKid) {
        F_ConsultantKid = f_ConsultantKid;
    }

    public String getConsultantPhone() {
        return ConsultantPhone;
    }

    public void setConsultantPhone(String consultantPhone) {
        ConsultantPhone = consultantPhone;
    }

    public String getConsultantName() {
        return ConsultantName;
    }

    public void setConsultantName(String consultantName) {
        ConsultantName = consultantName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public List<TranAction> getTranActions() {
        return TranActions;
    }

    public void setTranActions(List<TranAction> tranActions) {
        TranActions = tranActions;
    }

    public int getF_CustomerKid() {
        return F_CustomerKid;
    }

    public void setF_CustomerKid(int f_CustomerKid) {
        F_CustomerKid = f_CustomerKid;
    }

    public List<Buyer> getBuyers() {
        return Buyers;
    }

    public void setBuyers(List<Buyer> buyers) {
        Buyers = buyers;
    }

    public ReturnBackEntity getReturnBack() {
        return ReturnBack;
    }

    public void setReturnBack(ReturnBackEntity returnBack) {
        ReturnBack = returnBack;
    }

    public int getF_BuildingKid() {
        return F_BuildingKid;
    }

    public void setF_BuildingKid(int f_BuildingKid) {
        F_BuildingKid = f_BuildingKid;
    }

    public String getSignDateline() {
        return SignDateline;
    }

    public void setSignDateline(String signDateline) {
        SignDateline = signDateline;
    }

    public int getF_SaleRoomKid() {
        return F_SaleRoomKid;
    }

    public void setF_SaleRoomKid(int f_SaleRoomKid) {
        F_SaleRoomKid = f_SaleRoomKid;
    }

    public String getF_EarnestMoney() {
        return F_EarnestMoney;
    }

    public void setF_EarnestMoney(String f_EarnestMoney) {
        F_EarnestMoney = f_EarnestMoney;
    }

    /**
     * Builds a fresh TradeItem from just four values. The ids, names, phones, RoomInfo and all
     * other fields are not passed on. Buyers and the return-back object are shared with this
     * entity, not copied, so editing them through the item also changes this purchase. Calling it
     * twice gives two items that share the same list and object.
     */
    public TradeItem transToTranItem() {
        TradeItem item = new TradeItem();
        item.setBuyers(Buyers);
        item.setRoomNo(RoomNo);
        item.setF_EarnestMoney(F_EarnestMoney);
        // Goes through the getter, which returns the same reference as the ReturnBack field.
        item.setReturnBackEntity(getReturnBack());
        return item;
    }
}
