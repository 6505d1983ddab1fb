/*
 * A Serializable pair of int values, arrivalAccount and refundAccount, exposed through unchecked
 * getters and setters. Both start at 0. It has no explicit serialVersionUID, so a structural
 * change breaks reading older serialized instances.
 */
package com.kakao.topsales.vo.todo;

import java.io.Serializable;

public class MoneyTodoFiltersInfo implements Serializable{

    private int arrivalAccount;
    private int refundAccount;

    public int getArrivalAccount() {
        return arrivalAccount;
    }

    public int getRefundAccount() {
        return refundAccount;
    }

    public void setArrivalAccount(int arrivalAccount) {
        this.arrivalAccount = arrivalAccount;
    }

    public void setRefundAccount(int refundAccount) {
        this.refundAccount = refundAccount;
    }
}
