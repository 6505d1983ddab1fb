/*
 * Holds one return-back record as strings, with a getter and setter each: the id of the customer
 * room purchase it belongs to, the completion date, its own id, the reason, a remark, the amount
 * returned and the return type.
 */
package com.kakao.topsales.vo.tradeInfo;

import java.io.Serializable;

/**
 * 退筹信息
 *
 */

public class ReturnBackEntity implements Serializable {
    /**
     * Every field is a String, which is itself Serializable, so default Java serialization covers
     * the whole object with no custom code.
     */
    private String CustomerBuyRoomKid;
    private String DoneDate;
    private String Kid;
    private String Reason;
    private String Remark;
    /**
     * The returned amount is text; parse it before doing any arithmetic.
     */
    private String ReturnMoney;
    private String ReturnType;


    public String getCustomerBuyRoomKid() {
        return CustomerBuyRoomKid;
    }

    public String getDoneDate() {
        return DoneDate;
    }

    public String getKid() {
        return Kid;
    }

    public String getReason() {
        return Reason;
    }

    public String getRemark() {
        return Remark;
    }

    public String getReturnMoney() {
        return ReturnMoney;
    }

    public String getReturnType() {
        return ReturnType;
    }

    public void setCustomerBuyRoomKid(String customerBuyRoomKid) {
        CustomerBuyRoomKid = customerBuyRoomKid;
    }

    public void setDoneDate(String doneDate) {
        DoneDate = doneDate;
    }

    public void setKid(String kid) {
        Kid = kid;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setReturnMoney(String returnMoney) {
        ReturnMoney = returnMoney;
    }

    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }
}
