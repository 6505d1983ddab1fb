/*
 * Holds a ticket record: the channel, the customer's name, up to three phone numbers and an ID
 * card number, the latest audit remark, a general remark, the take date, the ticket amount and the
 * list of trade actions on it. Every value except the action list is an unchecked string, and
 * nothing is computed. The class has no logic beyond paired getters and setters.
 */
package com.kakao.topsales.vo.tradeInfo;

import java.util.List;

public class TicketEntity {
    private String Channel;
    private String CustomerName;
    private String CustomerPhone;
    private String CustomerPhone2;
    private String CustomerPhone3;
    /**
     * The ID card number is stored exactly as given, with no check on format or length.
     */
    private String IDCardNo;
    private String LatestAuditRemark;
    private String Remark;
    private String TakeDate;
    /**
     * The ticket amount is text, like the earnest and return money in the other classes here.
     */
    private String TicketMoney;
    /**
     * The list is stored and returned by reference, so changes made through the getter also change
     * this entity.
     */
    private List<TranAction> TranActions;

    public String getChannel() {
        return Channel;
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

    public String getIDCardNo() {
        return IDCardNo;
    }

    public String getLatestAuditRemark() {
        return LatestAuditRemark;
    }

    public String getRemark() {
        return Remark;
    }

    public String getTakeDate() {
        return TakeDate;
    }

    public String getTicketMoney() {
        return TicketMoney;
    }

    public List<TranAction> getTranActions() {
        return TranActions;
    }

    public void setChannel(String channel) {
        Channel = channel;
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

    /**
     * This setter names its parameter after the field, so it needs this, unlike the setters around
     * it.
     */
    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public void setLatestAuditRemark(String latestAuditRemark) {
        LatestAuditRemark = latestAuditRemark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setTakeDate(String takeDate) {
        TakeDate = takeDate;
    }

    public void setTicketMoney(String ticketMoney) {
        TicketMoney = ticketMoney;
    }

    public void setTranActions(List<TranAction> tranActions) {
        TranActions = tranActions;
    }
}
