/*
 * Serializable pair of a numeric bank id and its display name, read through getters only.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 银行
 */
public class Bank implements Serializable {
	private long bankId;
	private String bankName;

	public long getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}
}
