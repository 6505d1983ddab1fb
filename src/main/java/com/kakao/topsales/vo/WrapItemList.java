/*
 * Generic holder pairing a list of items with a Count that is set separately, not computed from
 * the list.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class WrapItemList<T> {
	private List<T> Items;
	private int Count;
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
