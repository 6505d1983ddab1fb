/*
 * Renders CustomerProcessLogList entries as a timeline. The row at position 0 is drawn as the
 * current step in the highlight colours and the orange circle, and the other rows use the grey
 * circle. Each row shows the show-info title, a date and a time parsed from the show time, and a
 * detail view whose visibility depends on the detail id and the stage code.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.CustomerProcessLogList;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.Date;

public class TimelineAdapter extends BaseListAdapter<CustomerProcessLogList> {

	private int selectedPosition = -1;

	public TimelineAdapter(Context c, Handler h) {
		super(c, h);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		TimelineViewHolder viewHolder;
		if (convertView == null) {
			// Item View
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_recommend_timeline, null);
			viewHolder = new TimelineViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TimelineViewHolder) convertView.getTag();
		}

		CustomerProcessLogList t = getItems().get(position);

		int stage = t.getStage();
		String fid = t.getDetailId();

		// 弹出详情的规则
		if (StringUtil.isEmpty(fid) || "0".equals(fid)) {
			// A missing detail id, or the id "0", hides the detail view whatever the stage.
			viewHolder.detailText.setVisibility(View.GONE);
		} else {
			// With a real id, stage 11 and stages 20–22, 30–32, 40–42, 50–52, 60–62 and 70–72 show
			// the detail. Stages 10, 12 and 13 show it only on the first row, and any other stage
			// hides it. For example, stage 12 at position 3 hides it, while stage 31 at position 3
			// shows it.
			if (stage == 11) {
				viewHolder.detailText.setVisibility(View.VISIBLE);
			} else if (stage == 10
							|| stage == 12
							|| stage == 13) {
				if (position == 0) {
					viewHolder.detailText.setVisibility(View.VISIBLE);
				} else {
					viewHolder.detailText.setVisibility(View.GONE);
				}
			} else if (stage == 20
							|| stage == 21
							|| stage == 22) {
				viewHolder.detailText.setVisibility(View.VISIBLE);
			} else if (stage == 70
							|| stage == 71
							|| stage == 72
							|| stage == 30
							|| stage == 31
							|| stage == 32
							|| stage == 40
							|| stage == 41
							|| stage == 42
							|| stage == 50
							|| stage == 51
							|| stage == 52) {
				viewHolder.detailText.setVisibility(View.VISIBLE);
			} else if (stage == 60
							|| stage == 61
							|| stage == 62) {
				viewHolder.detailText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.detailText.setVisibility(View.GONE);
			}
		}

		// 显示事项
		try {
			// If the show time fails to parse, the date and time are left blank.
			viewHolder.titleText.setText(t.getShowInfo());
			// Content is always left empty, and the date and time are cleared before parsing so a
			// recycled row cannot keep an older entry's values.
			viewHolder.contentText.setText("");

			viewHolder.dateText.setText("");
			viewHolder.timeText.setText("");

			// 当前事项
			if (position == 0) {
				// Colours are applied before the parse, so the row styling holds even when the
				// show time cannot be parsed.
				viewHolder.dateText.setTextColor(Color
						.parseColor("#fcad03"));
				viewHolder.titleText.setTextColor(Color
						.parseColor("#fcad03"));
				viewHolder.circleView
						.setBackgroundResource(R.drawable.recommend_state_circle_orange);
			} else {// 其他事项
				viewHolder.dateText.setTextColor(Color
						.parseColor("#999999"));
				viewHolder.titleText.setTextColor(Color
						.parseColor("#666666"));
				viewHolder.circleView
						.setBackgroundResource(R.drawable.recommend_state_circle_gray);
			}

			// One parsed Date feeds both the date and the time text, through DateUtil2's separate
			// formats.
			Date d = DateUtil2.dateTimeFormat.parse(t.getShowTime());
			viewHolder.dateText.setText(DateUtil2.dateFormat.format(d));
			viewHolder.timeText.setText(DateUtil2.timeFormat.format(d));
		} catch (Exception e) {
			// Any exception in the block, including a null show time, is printed and the row is
			// still returned.
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Looks up all six child views in its constructor; circleView is a TextView used here only for
	 * its background.
	 */
	public static class TimelineViewHolder {
		private TextView titleText, dateText, contentText, timeText, circleView,
				detailText;

		public TimelineViewHolder(View convertView) {
			titleText = (TextView) convertView.findViewById(R.id.tv_title);
			dateText = (TextView) convertView.findViewById(R.id.tv_time_date);
			contentText = (TextView) convertView.findViewById(R.id.tv_content);
			timeText = (TextView) convertView.findViewById(R.id.tv_time);
			circleView = (TextView) convertView.findViewById(R.id.circle);
			detailText = (TextView) convertView.findViewById(R.id.tv_detail);
		}
		
	}
}
