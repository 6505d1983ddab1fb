/*
 * Records whether any trade exists, whether one took place in the current month, and the details
 * of earlier trades. The two flags and the list are set independently, so a true isTranEver does
 * not guarantee a non-empty list.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class TranHistoryBean {
private  boolean isTranEver;  //是否有交易
private  boolean isTranToday;  //是否有进行过当月交易
private List<TranHistoryDetailBean>  beforeTranDetailList;  //本月之前的交易详情
public List<TranHistoryDetailBean> getBeforeTranDetailList() {
	return beforeTranDetailList;
}
public boolean isTranEver() {
	return isTranEver;
}
public boolean isTranToday() {
	return isTranToday;
}
public void setBeforeTranDetailList(List<TranHistoryDetailBean> beforeTranDetailList) {
	this.beforeTranDetailList = beforeTranDetailList;
}
/**
 * The setters drop the "is" prefix: setTranEver and setTranToday write isTranEver and isTranToday.
 */
public void setTranEver(boolean isTranEver) {
	this.isTranEver = isTranEver;
}
public void setTranToday(boolean isTranToday) {
	this.isTranToday = isTranToday;
}

}
