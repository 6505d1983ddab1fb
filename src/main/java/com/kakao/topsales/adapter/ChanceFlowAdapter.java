/*
 * Shows chance items as text chips in a selectable list built on SelectableAdapter, with the item
 * layout set at construction. Incoming items carry their own selected flag, which setItems turns
 * into a list of selected positions before passing the items on. The overridden hooks bind each
 * chip's title and paint it in the selected or normal style.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.ChanceItem;

import java.util.ArrayList;
import java.util.List;

public class ChanceFlowAdapter extends SelectableAdapter<ChanceItem> {
	public ChanceFlowAdapter(Context context, Handler handler) {
		super(context, handler);
		setItemLayoutId(R.layout.flow_text);
	}

	@Override
	public void setItems(List<ChanceItem> items) {
		// A null list is ignored, so the current items and selection stay as they were.
		if(items == null){
			return;
		}
		List<Integer> selectedPositions = new ArrayList<Integer>();
		for (int i = 0; i < items.size(); i++) {
			if(items.get(i).isSelect()){
				selectedPositions.add(i);
			}
		}
		// The selection is set before the items are handed to the superclass. For example, flags
		// false, true, true give positions [1, 2].
		setSelectedPositions(selectedPositions);
		super.setItems(items);
	}

	/**
	 * true lets several chips be selected at once; false keeps a single choice.
	 */
	public void setMultiSelect(boolean multiSelect) {
		setSelectable(multiSelect);
	}
	

	@Override
	public void applySelectedState(View itemView) {
		TextView bubble = (TextView) itemView.findViewById(R.id.tv_title);
		bubble.setBackgroundResource(R.drawable.grid_item_check);
		bubble.setTextColor(context.getResources().getColor(R.color.white));
	}

	@Override
	public void bindItem(View itemView, ChanceItem chanceItem) {
		TextView bubble = (TextView) itemView.findViewById(R.id.tv_title);
		bubble.setText(chanceItem.getF_Title());
	}

	@Override
	public void applyNormalState(View itemView) {
		TextView bubble = (TextView) itemView.findViewById(R.id.tv_title);
		bubble.setBackgroundResource(R.drawable.grid_item_normal);
		bubble.setTextColor(context.getResources().getColor(R.color.black_1));
	}

}
