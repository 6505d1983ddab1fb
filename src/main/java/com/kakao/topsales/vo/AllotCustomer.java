/*
 * Holds one owner, by numeric id and name, together with the list of customer ids assigned to that
 * owner.
 */
package com.kakao.topsales.vo;

import java.util.ArrayList;
import java.util.List;

public class AllotCustomer {

	private int ownid;
	private String ownName;
	/**
	 * Starts empty, not null; the setter swaps in the caller's list as is.
	 */
	private List<String> customerKids = new ArrayList<>();//客户

	public List<String> getCustomerKids() {
		return customerKids;
	}

	public void setCustomerKids(List<String> customerKids) {
		this.customerKids = customerKids;
	}

	public int getOwnid() {
		return ownid;
	}

	public void setOwnid(int ownid) {
		this.ownid = ownid;
	}

	public String getOwnName() {
		return ownName;
	}

	public void setOwnName(String ownName) {
		this.ownName = ownName;
	}
}
