/*
 * Holds one trade's mortgage terms as plain strings, one getter and setter per field: housing fund
 * amount and type, commercial loan bank and amount, down payment and its date, loan amount, type
 * and term, and trade type. No field is parsed, checked or derived from another, so each getter
 * returns exactly the text last set, or null if it was never set.
 */
package com.kakao.topsales.vo.tradeInfo;

/**
 * 交易按揭
 *
 */

public class Mortgage {
    /**
     * Money values are text, not numbers, so any caller that adds or compares amounts must parse
     * them first.
     */
    private String AccumulationFundMoney;
    private String AccumulationFundType;
    private String BusinessLoanBank;
    private String BusinessLoanMoney;
    private String DownPayDate;
    private String DownPayment;
    private String LoanMoney;
    private String LoanType;
    /**
     * The loan term is kept as text too, so a value such as "20" comes back as a string, not an
     * int.
     */
    private String LoanYearNum;
    /**
     * TranType is a string here, as in PayOnce and PreTran, but an int in PurchaseEntity.
     */
    private String TranType;

    public String getAccumulationFundMoney() {
        return AccumulationFundMoney;
    }

    public String getAccumulationFundType() {
        return AccumulationFundType;
    }

    public String getBusinessLoanBank() {
        return BusinessLoanBank;
    }

    public String getBusinessLoanMoney() {
        return BusinessLoanMoney;
    }

    public String getDownPayDate() {
        return DownPayDate;
    }

    public String getDownPayment() {
        return DownPayment;
    }

    public String getLoanMoney() {
        return LoanMoney;
    }

    public String getLoanType() {
        return LoanType;
    }

    public String getLoanYearNum() {
        return LoanYearNum;
    }

    public String getTranType() {
        return TranType;
    }

    public void setAccumulationFundMoney(String accumulationFundMoney) {
        // The parameter differs from the field only in its first letter's case, so the plain
        // assignment reaches the field without needing this.
        AccumulationFundMoney = accumulationFundMoney;
    }

    public void setAccumulationFundType(String accumulationFundType) {
        AccumulationFundType = accumulationFundType;
    }

    public void setBusinessLoanBank(String businessLoanBank) {
        BusinessLoanBank = businessLoanBank;
    }

    public void setBusinessLoanMoney(String businessLoanMoney) {
        BusinessLoanMoney = businessLoanMoney;
    }

    public void setDownPayDate(String downPayDate) {
        DownPayDate = downPayDate;
    }

    public void setDownPayment(String downPayment) {
        DownPayment = downPayment;
    }

    public void setLoanMoney(String loanMoney) {
        LoanMoney = loanMoney;
    }

    public void setLoanType(String loanType) {
        LoanType = loanType;
    }

    public void setLoanYearNum(String loanYearNum) {
        LoanYearNum = loanYearNum;
    }

    public void setTranType(String tranType) {
        TranType = tranType;
    }
}
