/*
 * Pairs a list of HistoryTradeItemBean entries with one isDelay flag that defaults to false; the
 * list is null until setList runs.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class HistoryTradeBean {
	private boolean isDelay;
	private List<HistoryTradeItemBean> list;

	public List<HistoryTradeItemBean> getList() {
		return list;
	}

	public boolean isDelay() {
		return isDelay;
	}

	public void setDelay(boolean isDelay) {
		this.isDelay = isDelay;
	}

	public void setList(List<HistoryTradeItemBean> list) {
		this.list = list;
	}

}
