/*
 * Feeds a wheel view from a list of objects. setItems copies the given list and resets the current
 * index, getItem gives an item's text from toString, and getItemAt returns the object itself.
 */
package com.kakao.topsales.adapter;

import com.telnono.main.baseplatform.view.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelListAdapter<T> implements WheelAdapter {

	private List<T> items;

	private int selectedIndex = -1;

	public WheelListAdapter() {
		items = new ArrayList<T>();
	}

	public void setItems(List<T> items) {
		currentIndex = 0;
		this.items.clear();
		// A null list leaves the adapter empty instead of failing.
		if (items != null) {
			this.items.addAll(items);
		}
	}

	private int currentIndex = 0;

	public void setCurrentIndex(int index) {
		this.currentIndex = index;
	}

	public int getCurrentIndex() {
		return this.currentIndex;
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes, such as -1 or items.size(), yield null.
		if (index >= 0 && index < items.size()) {
			return items.get(index).toString();
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		return selectedIndex;
	}

	public T getItemAt(int position) {
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
