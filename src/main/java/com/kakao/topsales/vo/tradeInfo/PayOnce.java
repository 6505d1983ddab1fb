/*
 * Holds a one-off payment for a trade, namely its date, amount and trade type, as unchecked
 * strings that stay null until set.
 */
package com.kakao.topsales.vo.tradeInfo;

/**
 * 付款方式
 *
 */

public class PayOnce {
    private String PayDate;
    private String Payment;
    private String TranType;

    public String getPayDate() {
        return PayDate;
    }

    public String getPayment() {
        return Payment;
    }

    public String getTranType() {
        return TranType;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public void setTranType(String tranType) {
        TranType = tranType;
    }
}
