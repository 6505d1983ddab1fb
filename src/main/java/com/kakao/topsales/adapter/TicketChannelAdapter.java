/*
 * Presents ticket channels as text cells for SelectableAdapter, using the flow_text layout set in
 * the constructor. bindItem puts the channel name in tv_title. applySelectedState marks a cell
 * with grid_item_check and white text, and applyNormalState restores grid_item_normal with black_1
 * text.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.TicketChannel;

/**
 * 认筹渠道选择
 *
 */
public class TicketChannelAdapter extends SelectableAdapter<TicketChannel>{
	public TicketChannelAdapter(Context context, Handler handler) {
		super(context, handler);
		
		this.setSelectable(false);
		this.setItemLayoutId(R.layout.flow_text);
	}

	/**
	 * Both state methods look up tv_title again on each call rather than keeping a holder.
	 */
	@Override
	public void applyNormalState(View convertView) {
		TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
		tv.setBackgroundResource(R.drawable.grid_item_normal);
		tv.setTextColor(context.getResources().getColor(R.color.black_1));
	}

	@Override
	public void applySelectedState(View convertView) {
		TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
		tv.setBackgroundResource(R.drawable.grid_item_check);
		tv.setTextColor(context.getResources().getColor(R.color.white));
	}

	@Override
	public void bindItem(View convertView, TicketChannel obj) {
		TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
		tv.setText(obj.getChannelName());
	}
	
}
