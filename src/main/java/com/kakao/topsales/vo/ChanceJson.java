package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * One chosen opportunity item, sent as JSON: the opportunity (ChanceInfo) kid and the chosen
 * item (ChanceItem) kid.
 */
public class ChanceJson implements Serializable {
	private String ChanceInfoKid;
	private String ChanceItemKid;

	public ChanceJson(String chanceInfoKid, String chanceItemKid) {
		this.ChanceInfoKid = chanceInfoKid;
		this.ChanceItemKid = chanceItemKid;
	}

	public String getChanceInfoKid() {
		return ChanceInfoKid;
	}

	public String getChanceItemKid() {
		return ChanceItemKid;
	}
}
