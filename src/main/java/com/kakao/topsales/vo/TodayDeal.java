/*
 * Holds one day's deal summary: a list of SaleItem rows plus the day's business count and money
 * total. Each value has its own setter, so the count is not derived from the list's size.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class TodayDeal {

	private List<SaleItem> list;
	private int todayBusinessCount;
	private double todayBusinessMoney;
	public List<SaleItem> getList() {
		return list;
	}
	public int getTodayBusinessCount() {
		return todayBusinessCount;
	}
	public double getTodayBusinessMoney() {
		return todayBusinessMoney;
	}
	public void setList(List<SaleItem> list) {
		this.list = list;
	}
	public void setTodayBusinessCount(int todayBusinessCount) {
		this.todayBusinessCount = todayBusinessCount;
	}
	public void setTodayBusinessMoney(double todayBusinessMoney) {
		this.todayBusinessMoney = todayBusinessMoney;
	}
	
}
