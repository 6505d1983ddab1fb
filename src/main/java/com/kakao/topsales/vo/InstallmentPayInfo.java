/*
 * Carries payment data for an installment purchase: an order id, a transaction id and type, a
 * total, and a list of PayDetail entries. Every scalar field is a boxed type, so it reads as null
 * rather than 0 until set, and callers that unbox one must check first. The stored total is set on
 * its own and is not computed from payDetails.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/*
  交付信息
 */
public class InstallmentPayInfo implements Serializable
{
    //分期购定单id
    private Long buyPayStageId;
    //细分数据
    private List<PayDetail> payDetails;
    //金额总计
    private Double paymentTotal;
    //交易id
    private Long tranId;
    //交易类型
    private Integer tranType;
    public Long getBuyPayStageId() {
		return buyPayStageId;
	}

	public List<PayDetail> getPayDetails() {
		return payDetails;
	}

	public Double getPaymentTotal() {
		return paymentTotal;
	}

	public Long getTranId() {
		return tranId;
	}

	public Integer getTranType() {
		return tranType;
	}

	public void setBuyPayStageId(Long buyPayStageId) {
		this.buyPayStageId = buyPayStageId;
	}

	public void setPayDetails(List<PayDetail> payDetails) {
		this.payDetails = payDetails;
	}

	public void setPaymentTotal(Double paymentTotal) {
		this.paymentTotal = paymentTotal;
	}

	public void setTranId(Long tranId) {
		this.tranId = tranId;
	}

	public void setTranType(Integer tranType) {
		this.tranType = tranType;
	}
	
}
