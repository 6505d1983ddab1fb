/*
 * Generic deal-list result holding one page of T items, today's business count and money total,
 * and a Percent. Each value has its own setter, so the totals are not computed from the page and
 * may differ from its contents.
 */
package com.kakao.topsales.vo;

public class dealListResult<T> {
	private    int    TodayBusinessCount;
	private    WrapList<T> Page;
	private    double Percent;
	private    double TodayBusinessMoney;
	public WrapList<T> getPage() {
		return Page;
	}
	public double getPercent() {
		return Percent;
	}
	public int getTodayBusinessCount() {
		return TodayBusinessCount;
	}
	public double getTodayBusinessMoney() {
		return TodayBusinessMoney;
	}
	public void setPage(WrapList<T> page) {
		Page = page;
	}
	public void setPercent(double percent) {
		Percent = percent;
	}
	public void setTodayBusinessCount(int todayBusinessCount) {
		TodayBusinessCount = todayBusinessCount;
	}
	public void setTodayBusinessMoney(double todayBusinessMoney) {
		TodayBusinessMoney = todayBusinessMoney;
	}

}
