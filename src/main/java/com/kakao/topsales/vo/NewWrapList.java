/*
 * Pairs a total count with a list of items. The two are set separately and never compared, so
 * Count can differ from the list's size.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class NewWrapList<T> {
	private int Count;   //总共多少条数据
	private List<T> Items;

	public int getCount() {
		return Count;
	}

	public List<T> getItems() {
		return Items;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setItems(List<T> items) {
		Items = items;
	}
}
