/*
 * Wraps one page of BuyroomListPageInfo items together with a Percent value; both are set and read
 * unchanged.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields breaks reading older serialized copies.
 */
public class WrapBuyroomInfo implements Serializable {
	private WrapList<BuyroomListPageInfo> Page;
	private double Percent;
	public WrapList<BuyroomListPageInfo> getPage() {
		return Page;
	}
	public double getPercent() {
		return Percent;
	}
	public void setPage(WrapList<BuyroomListPageInfo> page) {
		Page = page;
	}
	public void setPercent(double percent) {
		Percent = percent;
	}
	
}
