/*
 * Wraps a list for a wheel picker. Items are shown by toString, indexes outside the list yield
 * null, and the maximum length is whatever was passed, or DEFAULT_LENGTH when omitted.
 */
package com.kakao.topsales.adapter;

import com.telnono.main.baseplatform.view.wheel.WheelAdapter;

import java.util.List;

public class LevelWheelAdapter<T> implements WheelAdapter {

	/** The default items length */
	public static final int DEFAULT_LENGTH = -1;

	private List<T> items;

	private int length;

	public LevelWheelAdapter(List<T> items, int length) {
		this.items = items;
		this.length = length;
	}

	public LevelWheelAdapter(List<T> items) {
		this(items, DEFAULT_LENGTH);
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index).toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int getMaximumLength() {
		return length;
	}

}
