/*
 * Renders ChanceItem options as text cells whose look follows each item's select flag. Selected
 * items get the grid_item_check background and white text; the others get the normal background
 * and black_1 text. The selection state is held in the items, not in the adapter.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.ChanceItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

public class FlowTextAdapter extends BaseListAdapter<ChanceItem> {


	public FlowTextAdapter(Context c, Handler h) {
		super(c, h);
	}

	private int defaultIndex = 1;

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		FlowTextViewHolder viewHolder;
		if (convertView == null) {
			// Item View
			convertView = LayoutInflater.from(context).inflate(
					R.layout.flow_text, null);

			viewHolder = new FlowTextViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FlowTextViewHolder) convertView.getTag();
		}

		ChanceItem info = getItem(position);
		// Each branch sets both the background and the text colour, so a recycled cell never keeps
		// the previous item's look.
		if (info.isSelect())
		{
			viewHolder.titleText.setBackgroundResource(R.drawable.grid_item_check);
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			viewHolder.titleText.setBackgroundResource(R.drawable.grid_item_normal);
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.black_1));
		}

		viewHolder.titleText.setText(info.getF_Title());

		return convertView;
	}

	/**
	 * Looks up the title text view once, in its constructor.
	 */
	public static class FlowTextViewHolder {
		TextView titleText;


		public FlowTextViewHolder(View view) {
			titleText = (TextView) view.findViewById(R.id.tv_title);
		}
	}
}
