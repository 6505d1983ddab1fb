package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * A company (tenant) the account belongs to.
 */
public class TenantItem implements Serializable {
	private int id;
	private String name;
	private String logo;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}
}
