package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer whose entries come under "items".
 */
public class ResponseList<T> implements Serializable {
	private List<T> items;

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}
}
