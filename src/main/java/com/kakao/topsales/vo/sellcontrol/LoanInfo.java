/*
 * Holds mortgage payment detail for one deal: down payment, commercial and fund loan amounts, loan
 * type and term, and the deal id it belongs to. DealInfo references it as its mortgage field.
 * Fields are set and read directly with no checks. No serialVersionUID is declared, so the JVM
 * derives one from the class structure, and any field change alters it.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

public class LoanInfo implements Serializable{
	private double accumulationFundMoney;//公积金贷款
	private int accumulationFundType;//公积金贷款类型 0：无 1：个人贷款 2：企业贷款
	private String businessLoanBank;//商贷申请银行
	private double businessLoanMoney;//商业贷款
	private long buyPayMortgageId;
	private String createTime;//创建时间
	private String downPayDate;//付首期款时间
	private double downPayment;//首付款
	/**
	 * Stored separately from businessLoanMoney and accumulationFundMoney, and nothing here checks
	 * that it equals their sum; for example, 600000 commercial plus 200000 fund is not turned into
	 * 800000 automatically.
	 */
	private double loanMoney;//贷款总额
	/**
	 * The setter accepts any int, including codes outside the listed ones, and an unset field
	 * reads 0.
	 */
	private int loanType;//贷款类型 0：无 1：商业贷款 2：组合贷款
	private int loanYearNum;//贷款年限
	/**
	 * A separate copy of the deal id; neither this class nor DealInfo keeps it in step with
	 * DealInfo.dealId.
	 */
	private long tranId;//成交id
	private int tranType;//成交类型
	public double getAccumulationFundMoney() {
		return accumulationFundMoney;
	}
	public int getAccumulationFundType() {
		return accumulationFundType;
	}
	public String getBusinessLoanBank() {
		return businessLoanBank;
	}
	public double getBusinessLoanMoney() {
		return businessLoanMoney;
	}
	public long getBuyPayMortgageId() {
		return buyPayMortgageId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDownPayDate() {
		return downPayDate;
	}
	public double getDownPayment() {
		return downPayment;
	}
	public double getLoanMoney() {
		return loanMoney;
	}
	public int getLoanType() {
		return loanType;
	}
	public int getLoanYearNum() {
		return loanYearNum;
	}
	public long getTranId() {
		return tranId;
	}
	public int getTranType() {
		return tranType;
	}
	public void setAccumulationFundMoney(double accumulationFundMoney) {
		this.accumulationFundMoney = accumulationFundMoney;
	}
	public void setAccumulationFundType(int accumulationFundType) {
		this.accumulationFundType = accumulationFundType;
	}
	public void setBusinessLoanBank(String businessLoanBank) {
		this.businessLoanBank = businessLoanBank;
	}
	public void setBusinessLoanMoney(double businessLoanMoney) {
		this.businessLoanMoney = businessLoanMoney;
	}
	public void setBuyPayMortgageId(long buyPayMortgageId) {
		this.buyPayMortgageId = buyPayMortgageId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDownPayDate(String downPayDate) {
		this.downPayDate = downPayDate;
	}
	public void setDownPayment(double downPayment) {
		this.downPayment = downPayment;
	}
	public void setLoanMoney(double loanMoney) {
		this.loanMoney = loanMoney;
	}
	public void setLoanType(int loanType) {
		this.loanType = loanType;
	}
	public void setLoanYearNum(int loanYearNum) {
		this.loanYearNum = loanYearNum;
	}
	public void setTranId(long tranId) {
		this.tranId = tranId;
	}
	public void setTranType(int tranType) {
		this.tranType = tranType;
	}
	
}
