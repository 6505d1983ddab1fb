/*
 * Generic holder for a list of categories of type T1, a list of items of type T2, and a count.
 * Count is set on its own and is not derived from either list's size.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class WrapDoubleList<T1, T2> {
	private int Count;
	private List<T1> Categories;
    private List<T2> Items;
    
	public List<T1> getCategories() {
		return Categories;
	}
	public int getCount() {
		return Count;
	}
	public List<T2> getItems() {
		return Items;
	}
	public void setCategories(List<T1> categories) {
		Categories = categories;
	}
	public void setCount(int count) {
		Count = count;
	}
	public void setItems(List<T2> items) {
		Items = items;
	}
}
