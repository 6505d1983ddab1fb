/*
 * Plain data holder for one apply row; ChatApplyInfoDao fills it from, and writes it to, the
 * chat_apply_info table one column at a time.
 */
package com.easemob.chatuidemo.domain;

/**
 * An apply (viewing, visit, ticket, subscription, deal, ...) received in a chat message, stored
 * locally by applyKid and the sender's hxId.
 */
public class ChatApplyInfo {
    private String applyKid;
    /**
     * Together with applyKid this forms the row's key, so applies with the same kid from different
     * senders are kept apart.
     */
    private String hxId;
    /**
     * Stored as-is in the apply_type and apply_state INTEGER columns; both are 0 when never set.
     */
    private int applyType;
    private int applyState;
    /**
     * Kept in the INTEGER apply_time column, which holds 64-bit values, so the long is read back
     * unchanged.
     */
    private long applyTime;
    private String customerName;
    private String customerPhone;

    public String getApplyKid() {
        return applyKid;
    }

    public void setApplyKid(String applyKid) {
        this.applyKid = applyKid;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
