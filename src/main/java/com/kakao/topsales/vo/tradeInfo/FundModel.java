/*
 * Extends TradeModel with the money side of one fund record: scheduled, received, delayed and
 * returned amounts and dates, display labels, the latest audit entry, audit actions and return
 * items. Most fields are public, so code can read and write them directly as well as through the
 * getters and setters, which store and return values unchanged with no checks. RoomTitle,
 * AuditActions, CustomerFund and LastestAuditDataSub are private and can be reached from outside
 * only through their accessors. Amounts and dates are kept as text and never parsed here.
 */
package com.kakao.topsales.vo.tradeInfo;

import java.util.List;

public class FundModel extends TradeModel {
    /**
     * Audit steps for this record; the getter returns the stored list itself, so edits by callers
     * change this object.
     */
    private List<AuditAction> AuditActions;
    private CustomerFund CustomerFund;
    /**
     * Direct writes to public fields like this one skip the setters, so any logic later added to a
     * setter would not run for those writes.
     */
    public String Date;
    public String DelayDate;
    public String DelayMoney;
    public String DelayRemark;
    /**
     * Several fields ending in _Show or _show hold display text next to a coded value (Status,
     * ReceiveType, MyAuditResult); the class never sets one from the other.
     */
    public String FundState_Show;
    /**
     * Latest audit entry for this record, held as a single LastestAuditDataSub object that is null
     * until set.
     */
    private LastestAuditDataSub LastestAuditDataSub;
    public String Money;
    public String MyAuditResult;
    public String MyAuditResult_show;
    public String PaymentType_Show;
    public String PeriodNumber;
    public String ReceiveDate;
    public String ReceiveMoney;
    public String ReceiveType;
    public String ReceiveType_Show;
    public String ReturnBalanceMoney;
    public String ReturnDate;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null value at a call
     * site throws NullPointerException.
     */
    public Boolean ReturnEnd;
    /**
     * Return entries; like AuditActions, this list is stored and returned by reference.
     */
    public List<ReturnItem> ReturnItems;
    public String ReturnMoney;
    public String ReturnRemark;
    private String RoomTitle;
    public String Status;
    public String Status_Show;
    public String TicketToBuyChannel;
    public String ToDoState;
    public String ToDoStateTitle;
    /**
     * A plain int, so it reads 0 until set, unlike the String MyAuditResult fields above.
     */
    public int auditresult;

    public List<AuditAction> getAuditActions() {
        return AuditActions;
    }

    public void setAuditActions(List<AuditAction> auditActions) {
        AuditActions = auditActions;
    }

    /**
     * The fully qualified name refers to the same CustomerFund class as the field's type, which
     * resolves to the class of that name in this package since no import is made.
     */
    public com.kakao.topsales.vo.tradeInfo.CustomerFund getCustomerFund() {
        return CustomerFund;
    }

    public void setCustomerFund(com.kakao.topsales.vo.tradeInfo.CustomerFund customerFund) {
        CustomerFund = customerFund;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDelayDate() {
        return DelayDate;
    }

    public void setDelayDate(String delayDate) {
        DelayDate = delayDate;
    }

    public String getDelayMoney() {
        return DelayMoney;
    }

    public void setDelayMoney(String delayMoney) {
        DelayMoney = delayMoney;
    }

    public String getDelayRemark() {
        return DelayRemark;
    }

    public void setDelayRemark(String delayRemark) {
        DelayRemark = delayRemark;
    }

    public String getFundState_Show() {
        return FundState_Show;
    }

    public void setFundState_Show(String fundState_Show) {
        FundState_Show = fundState_Show;
    }

    public LastestAuditDataSub getLastestAuditDataSub() {
        return LastestAuditDataSub;
    }

    public void setLastestAuditDataSub(LastestAuditDataSub lastestAuditDataSub) {
        LastestAuditDataSub = lastestAuditDataSub;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getMyAuditResult() {
        return MyAuditResult;
    }

    public void setMyAuditResult(String myAuditResult) {
        MyAuditResult = myAuditResult;
    }

    public String getMyAuditResult_show() {
        return MyAuditResult_show;
    }

    public void setMyAuditResult_show(String myAuditResult_show) {
        MyAuditResult_show = myAuditResult_show;
    }

    public String getPaymentType_Show() {
        return PaymentType_Show;
    }

    public void setPaymentType_Show(String paymentType_Show) {
        PaymentType_Show = paymentType_Show;
    }

    public String getPeriodNumber() {
        return PeriodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        PeriodNumber = periodNumber;
    }

    public String getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        ReceiveDate = receiveDate;
    }

    public String getReceiveMoney() {
        return ReceiveMoney;
    }

    public void setReceiveMoney(String receiveMoney) {
        ReceiveMoney = receiveMoney;
    }

    public String getReceiveType() {
        return ReceiveType;
    }

    public void setReceiveType(String receiveType) {
        ReceiveType = receiveType;
    }

    public String getReceiveType_Show() {
        return ReceiveType_Show;
    }

    public void setReceiveType_Show(String receiveType_Show) {
        ReceiveType_Show = receiveType_Show;
    }

    public String getReturnBalanceMoney() {
        return ReturnBalanceMoney;
    }

    public void setReturnBalanceMoney(String returnBalanceMoney) {
        ReturnBalanceMoney = returnBalanceMoney;
    }

    public String getReturnDate() {
        return ReturnDate;
    }

    public void setReturnDate(String returnDate) {
        ReturnDate = returnDate;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Boolean getReturnEnd() {
        return ReturnEnd;
    }

    public void setReturnEnd(Boolean returnEnd) {
        ReturnEnd = returnEnd;
    }

    public List<ReturnItem> getReturnItems() {
        return ReturnItems;
    }

    public void setReturnItems(List<ReturnItem> returnItems) {
        ReturnItems = returnItems;
    }

    public String getReturnMoney() {
        return ReturnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        ReturnMoney = returnMoney;
    }

    public String getReturnRemark() {
        return ReturnRemark;
    }

    public void setReturnRemark(String returnRemark) {
        ReturnRemark = returnRemark;
    }

    public String getRoomTitle() {
        return RoomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        RoomTitle = roomTitle;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatus_Show() {
        return Status_Show;
    }

    public void setStatus_Show(String status_Show) {
        Status_Show = status_Show;
    }

    public String getTicketToBuyChannel() {
        return TicketToBuyChannel;
    }

    public void setTicketToBuyChannel(String ticketToBuyChannel) {
        TicketToBuyChannel = ticketToBuyChannel;
    }

    public String getToDoState() {
        return ToDoState;
    }

    public void setToDoState(String toDoState) {
        ToDoState = toDoState;
    }

    public String getToDoStateTitle() {
        return ToDoStateTitle;
    }

    public void setToDoStateTitle(String toDoStateTitle) {
        ToDoStateTitle = toDoStateTitle;
    }

    /**
     * Reads and writes the lowercase auditresult field; unlike the other accessors, its setter
     * needs this. because the parameter has the same name as the field.
     */
    public int getAuditresult() {
        return auditresult;
    }

    public void setAuditresult(int auditresult) {
        this.auditresult = auditresult;
    }
}
