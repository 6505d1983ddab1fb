/*
 * Carries one sales trade record, mostly as strings, along with nested buyer, payment, return,
 * room-info and action objects, through plain getters and setters. Two members derive data instead
 * of just returning a field. getBuyers builds or patches the buyer list from the flat customer
 * fields and stores the result back in the Buyers field. getTradeItem packs buyers, return data,
 * room number and earnest money into a new TradeItem. Because getBuyers writes the Buyers field,
 * whether getOriginBuyers and getTradeItem see a synthesized buyer depends on whether getBuyers
 * has already run.
 */
package com.kakao.topsales.vo.tradeInfo;

import com.kakao.topsales.vo.TradeItem;

import java.util.ArrayList;
import java.util.List;

public class TradeModel {
    private String AuditForShow;
    private String AuditState;
    private String BeginDate;
    private String BrokerName;
    private String BrokerPhone;
    /**
     * May be null or empty until set; getBuyers then replaces it with a one-buyer list built from
     * the customer fields, and the field keeps that list afterwards.
     */
    private List<Buyer> Buyers;
    private String Channel;
    private String ConsultantName;
    private String ConsultantPhone;
    private String ContractNo;
    private String CreateTime;
    private String CreatorKid;
    private String CustomerName;
    private String CustomerPhone;
    private String CustomerPhone2;
    private String CustomerPhone3;
    private String CustomerSex;
    private String DiscountDescription;
    private String DiscountType;
    private String DiscountValue;
    private String EndDate;
    private String F_Address;
    private String F_BrokerKid;
    private String F_BuildingKid;
    private String F_ConsultantKid;
    private String F_CustomerKid;
    private String F_EarnestMoney;
    private String F_SaleRoomKid;
    private String F_Time;
    private String IDCardNo;
    /**
     * Fields named after their own types obscure those types in expressions. Inside this class a
     * bare Instalment, Mortgage or PayOnce used as a value means the field, so static members of
     * those types would need a qualified name.
     */
    private Instalment Instalment;
    private String Kid;
    private String LatestAuditRemark;
    private Mortgage Mortgage;
    private String OfferDate;
    private PayOnce PayOnce;
    private String PayType;
    private String Remark;
    private ReturnBackEntity ReturnBack;
    private RoomInfoEntity RoomInfo;
    private String RoomNo;
    private String SignDateline;
    private String State;
    private String SubtractValue;
    private String TakeDate;
    private String TicketMoney;
    private String TotalPrice_deal;
    private List<TranAction> TranActions;
    private String TranType;
    private String TranType_show;
    private String UnitPrice_deal;
    /**
     * 用来区分，合同进入哪个模块
     */
    private int moduleType = 1;

    public String getAuditForShow() {
        return AuditForShow;
    }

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
     * Never returns null and has side effects. With no buyers, it creates a list holding one Buyer
     * copied from customer name, phone, phone 2 and 3, customer kid, sex, ID card number and
     * address, and stores that list in the field. With buyers present, it overwrites only the
     * first buyer's address, phone 2 and phone 3 from the flat fields on every call.
     */
    public List<Buyer> getBuyers() {
        // size() is never negative, so this is a null-or-empty check. An empty list passed to
        // setBuyers is discarded here, and the caller's list object never receives the synthesized
        // buyer.
        if (Buyers == null || Buyers.size() <= 0) {
            Buyers = new ArrayList<>();
            Buyer buyer = new Buyer();
            buyer.setBuyerName(getCustomerName());
            buyer.setPhone(getCustomerPhone());
            buyer.setPhone2(getCustomerPhone2());
            buyer.setPhone3(getCustomerPhone3());
            buyer.setCustomerKid(getF_CustomerKid());
            buyer.setSex(getCustomerSex());
            buyer.setIDCardNo(getIDCardNo());
            buyer.setAddress(getF_Address());
            Buyers.add(buyer);
        } else if (Buyers.size() > 0) {
            Buyers.get(0).setAddress(getF_Address());
            Buyers.get(0).setPhone2(getCustomerPhone2());
            Buyers.get(0).setPhone3(getCustomerPhone3());
            // The customer kid is filled only when the first buyer lacks one, so an existing kid
            // wins over F_CustomerKid.
            if (Buyers.get(0).getCustomerKid() == null)
                Buyers.get(0).setCustomerKid(getF_CustomerKid());
        }
        return Buyers;
    }

    public String getChannel() {
        return Channel;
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

    public String getCreatorKid() {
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

    public String getCustomerSex() {
        return CustomerSex;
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

    public String getF_BrokerKid() {
        return F_BrokerKid;
    }

    public String getF_BuildingKid() {
        return F_BuildingKid;
    }

    public String getF_ConsultantKid() {
        return F_ConsultantKid;
    }

    public String getF_CustomerKid() {
        return F_CustomerKid;
    }

    public String getF_EarnestMoney() {
        return F_EarnestMoney;
    }

    public String getF_SaleRoomKid() {
        return F_SaleRoomKid;
    }

    public String getF_Time() {
        return F_Time;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public Instalment getInstalment() {
        return Instalment;
    }

    public String getKid() {
        return Kid;
    }

    public String getLatestAuditRemark() {
        return LatestAuditRemark;
    }

    /**
     * Returns 1 unless setModuleType has changed it.
     */
    public int getModuleType() {
        return moduleType;
    }

    public Mortgage getMortgage() {
        return Mortgage;
    }

    public String getOfferDate() {
        return OfferDate;
    }

    /**
     * Returns the field as stored, without synthesis. It is null or empty until set, but it is the
     * synthesized list once getBuyers has run.
     */
    public List<Buyer> getOriginBuyers() {
        return Buyers;
    }

    public PayOnce getPayOnce() {
        return PayOnce;
    }

    public String getPayType() {
        return PayType;
    }

    public String getRemark() {
        return Remark;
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

    public String getSignDateline() {
        return SignDateline;
    }

    public String getState() {
        return State;
    }

    public String getSubtractValue() {
        return SubtractValue;
    }

    public String getTakeDate() {
        return TakeDate;
    }

    public String getTicketMoney() {
        return TicketMoney;
    }

    public String getTotalPrice_deal() {
        return TotalPrice_deal;
    }

    /**
     * Reads the Buyers field directly, not through getBuyers, so buyers are null here unless they
     * were set or already produced by getBuyers. Each call builds a new TradeItem.
     */
    public TradeItem getTradeItem() {
        TradeItem item = new TradeItem();
        item.setBuyers(Buyers);
        item.setReturnBackEntity(getReturnBack());
        item.setRoomNo(getRoomNo());
        item.setF_EarnestMoney(getF_EarnestMoney());
        return item;
    }

    public List<TranAction> getTranActions() {
        return TranActions;
    }

    public String getTranType() {
        return TranType;
    }

    public String getTranType_show() {
        return TranType_show;
    }

    public String getUnitPrice_deal() {
        return UnitPrice_deal;
    }

    public void setAuditForShow(String auditForShow) {
        AuditForShow = auditForShow;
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
     * Stores the list reference as given. A later getBuyers call then writes address, phone 2,
     * phone 3 and possibly the customer kid onto this list's first Buyer object.
     */
    public void setBuyers(List<Buyer> buyers) {
        Buyers = buyers;
    }

    public void setChannel(String channel) {
        Channel = channel;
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

    public void setCreatorKid(String creatorKid) {
        CreatorKid = creatorKid;
    }

    /**
     * Customer name, first phone, sex and ID card number reach a buyer only when getBuyers builds
     * a new list; once a list exists, later changes to them do not update it.
     */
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

    public void setCustomerSex(String customerSex) {
        CustomerSex = customerSex;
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

    /**
     * Applied to the first existing buyer at the next getBuyers call, because that branch copies
     * the address every time; phone 2 and phone 3 behave the same way.
     */
    public void setF_Address(String f_Address) {
        F_Address = f_Address;
    }

    public void setF_BrokerKid(String f_BrokerKid) {
        F_BrokerKid = f_BrokerKid;
    }

    public void setF_BuildingKid(String f_BuildingKid) {
        F_BuildingKid = f_BuildingKid;
    }

    public void setF_ConsultantKid(String f_ConsultantKid) {
        F_ConsultantKid = f_ConsultantKid;
    }

    /**
     * Copied onto an existing first buyer only when that buyer's customer kid is null.
     */
    public void setF_CustomerKid(String f_CustomerKid) {
        F_CustomerKid = f_CustomerKid;
    }

    public void setF_EarnestMoney(String f_EarnestMoney) {
        F_EarnestMoney = f_EarnestMoney;
    }

    public void setF_SaleRoomKid(String f_SaleRoomKid) {
        F_SaleRoomKid = f_SaleRoomKid;
    }

    public void setF_Time(String f_Time) {
        F_Time = f_Time;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public void setInstalment(Instalment Instalment) {
        this.Instalment = Instalment;
    }

    public void setKid(String kid) {
        Kid = kid;
    }

    public void setLatestAuditRemark(String latestAuditRemark) {
        LatestAuditRemark = latestAuditRemark;

    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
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

    public void setRemark(String remark) {
        Remark = remark;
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

    public void setSignDateline(String signDateline) {
        SignDateline = signDateline;
    }

    public void setState(String state) {
        State = state;
    }

    public void setSubtractValue(String subtractValue) {
        SubtractValue = subtractValue;
    }

    public void setTakeDate(String takeDate) {
        TakeDate = takeDate;
    }

    public void setTicketMoney(String ticketMoney) {
        TicketMoney = ticketMoney;
    }

    public void setTotalPrice_deal(String totalPrice_deal) {
        TotalPrice_deal = totalPrice_deal;
    }

    public void setTranActions(List<TranAction> tranActions) {
        TranActions = tranActions;
    }

    public void setTranType(String tranType) {
        TranType = tranType;
    }

    public void setTranType_show(String tranType_show) {
        TranType_show = tranType_show;
    }

    public void setUnitPrice_deal(String unitPrice_deal) {
        UnitPrice_deal = unitPrice_deal;
    }
}
