/*
 * Lists follow-up reminder messages, one row per MsgNews, showing its text and its formatted send
 * time. Each row is inflated once, its two text views are cached in a holder kept as the view tag,
 * and bindView refills them every time the row is shown.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.MsgNews;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil;

public class FollowWarmAdapter extends BaseListAdapter<MsgNews>{

	public FollowWarmAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_follow_warm, null);
			FollowWarmViewHolder viewHolder = new FollowWarmViewHolder();
			viewHolder.warmText = (TextView) convertView.findViewById(R.id.tv_follow_warm);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		}
		// Recycled rows skip inflation and reuse the holder stored in their tag.
		bindView(getItem(position), (FollowWarmViewHolder) convertView.getTag());
		return convertView;
	}
	private void bindView(MsgNews msg, FollowWarmViewHolder viewHolder) {
		viewHolder.warmText.setText(msg.getF_Text());
		// The send time is passed through DateUtil.formatTime before display rather than shown as
		// the raw value.
		viewHolder.timeText.setText(DateUtil.formatTime(msg.getF_SendTime()));
	}
	protected class FollowWarmViewHolder {
		private TextView warmText;
		private TextView timeText;
	}

}
