/*
 * Describes an instalment plan as text values: begin and end pay dates, number of periods,
 * per-period and total payment, and a transaction type. Getters and setters store and return each
 * value unchanged; nothing here checks that the period payments add up to the total.
 */
package com.kakao.topsales.vo.tradeInfo;

public class Instalment
{
	private String BeginPayDate;
	private String EndPayDate;
	private String PeriodNum;
	private String PeriodPayment;
	private String TotalPayment;
	private String TranType;
	public String getBeginPayDate() {
		return BeginPayDate;
	}
	public String getEndPayDate() {
		return EndPayDate;
	}
	public String getPeriodNum() {
		return PeriodNum;
	}
	public String getPeriodPayment() {
		return PeriodPayment;
	}
	public String getTotalPayment() {
		return TotalPayment;
	}
	public String getTranType() {
		return TranType;
	}
	public void setBeginPayDate(String beginPayDate) {
		BeginPayDate = beginPayDate;
	}
	public void setEndPayDate(String endPayDate) {
		EndPayDate = endPayDate;
	}
	public void setPeriodNum(String periodNum) {
		PeriodNum = periodNum;
	}
	public void setPeriodPayment(String periodPayment) {
		PeriodPayment = periodPayment;
	}
	public void setTotalPayment(String totalPayment) {
		TotalPayment = totalPayment;
	}
	public void setTranType(String tranType) {
		TranType = tranType;
	}
	

}
