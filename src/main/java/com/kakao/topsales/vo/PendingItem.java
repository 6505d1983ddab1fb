package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * One type row of the pending (待审) list: its category, type, name and the total and unread
 * counts.
 */
public class PendingItem implements Serializable {
	private String Category;
	private String Type;
	private String TypeName;
	private int TotalCount;
	private int UnCount;

	public String getCategory() {
		return Category;
	}

	public String getType() {
		return Type;
	}

	public String getTypeName() {
		return TypeName;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public int getUnCount() {
		return UnCount;
	}
}
