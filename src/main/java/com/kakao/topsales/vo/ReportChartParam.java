package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * Parameters that a report chart page passes in a "kk:" link: the consultant's kid and rank.
 */
public class ReportChartParam implements Serializable {
	private int kid;
	private int rank;

	public int getKid() {
		return kid;
	}

	public int getRank() {
		return rank;
	}
}
