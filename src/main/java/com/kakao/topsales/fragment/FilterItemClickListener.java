/*
 * Handles a tap on the left filter list of CustomerFilterFragment. It marks the tapped filter as
 * the owner's selected filter, clears the selection flag on every other left row, and loads that
 * filter's type and right-side options into the right adapter. Both lists then redraw.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.Filter;
import com.kakao.topsales.vo.RightFilter;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final CustomerFilterFragment owner;

	FilterItemClickListener(CustomerFilterFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Filter current = (Filter) owner.leftAdapter.getItem(pos);
		owner.selectedFilter = current;
		List<RightFilter> rows = current.getRightFilters();

		current.setSelect(true);
		for (int i = 0; i < owner.leftAdapter.getCount(); i++) {
			if (i == pos) {
				current.setSelect(true);
			} else {
				((Filter) owner.leftAdapter.getItem(i))
				.setSelect(false);
			}
		}

		owner.rightAdapter.setType(current.getType());
		owner.rightAdapter.setItems(rows);
		owner.rightAdapter.notifyDataSetChanged();
		owner.leftAdapter.notifyDataSetChanged();
	}
}
