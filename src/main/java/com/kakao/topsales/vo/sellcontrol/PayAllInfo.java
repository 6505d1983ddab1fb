/*
 * Records one full payment against a trade: its id, a date string, the amount, the trade id and a
 * type code, each passed through unchanged.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

/**
 * Description: 全部付款信息
 */
public class PayAllInfo implements Serializable {
    private long buyPayOnceId; // 一次性付款ID
    private String payDate; // 付款时间
    /**
     * As a double, the amount holds decimal values such as 0.1 only approximately, so sums over
     * many payments can drift by small fractions.
     */
    private double payment; // 付款金额
    /**
     * The trade id is a long here, while TradeItemBean keeps its tranId as a String.
     */
    private long tranId;
    private int tranType; // 付款类型

    public long getBuyPayOnceId() {
        return buyPayOnceId;
    }

    public String getPayDate() {
        return payDate;
    }

    public double getPayment() {
        return payment;
    }

    public long getTranId() {
        return tranId;
    }

    public int getTranType() {
        return tranType;
    }

    public void setBuyPayOnceId(long buyPayOnceId) {
        this.buyPayOnceId = buyPayOnceId;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public void setTranType(int tranType) {
        this.tranType = tranType;
    }
}
