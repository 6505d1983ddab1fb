/*
 * Builds the rows of a follow-up history timeline from FollowInfromation records. getItemView
 * reuses a row and its FollowViewHolder, and bindFollowInfo splits the record's time into year,
 * month-day and hour-minute texts and shows the follow type, remark and advisor. The row at
 * position 0 gets orange text and a yellow circle; every other row gets grey text and a blue
 * circle.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.FollowInfromation;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.Date;

public class FollowInfoAdapter extends BaseListAdapter<FollowInfromation> {

	public FollowInfoAdapter(Context context, Handler handle) {
		super(context, handle);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_follow_information,
					null);
			FollowViewHolder holder = new FollowViewHolder();
			holder.dayText = (TextView) convertView.findViewById(R.id.time_day);
			holder.circleView = (TextView) convertView
					.findViewById(R.id.circle);
			holder.followTypeText = (TextView) convertView
					.findViewById(R.id.follow_type);
			holder.yearText = (TextView) convertView
					.findViewById(R.id.time_year);
			holder.hourText = (TextView) convertView
					.findViewById(R.id.time_hour);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.follow_content);
			holder.consultantText = (TextView) convertView
					.findViewById(R.id.follow_consultant);
			convertView.setTag(holder);
		}
		FollowInfromation followInfo = getItem(position);
		FollowViewHolder holder = (FollowViewHolder) convertView.getTag();
		bindFollowInfo(followInfo, holder, position);
		return convertView;
	}

	private void bindFollowInfo(FollowInfromation followInfo,
			FollowViewHolder holder, int position) {

		// The time string is parsed once, and the result feeds every date part below.
		Date date = DateUtil.parseDate(followInfo.getF_Time());
		// Both branches set every color, so a recycled row that was once position 0 loses its
		// orange.
		if (position == 0) {
			holder.dayText.setTextColor(context.getResources().getColor(
					R.color.orange));
			holder.circleView
					.setBackgroundResource(R.drawable.customer_state_circle_yellow);
			holder.yearText.setTextColor(context.getResources().getColor(
					R.color.orange));
		} else {
			holder.dayText.setTextColor(context.getResources().getColor(
					R.color.black_3));
			holder.circleView
					.setBackgroundResource(R.drawable.customer_state_circle_blue);
			holder.yearText.setTextColor(context.getResources().getColor(
					R.color.black_3));
		}

		holder.yearText.setText(DateUtil.getYear(date) + "");
		// Month and day are joined with "-", hour and minute with ":"; each part comes from
		// DateUtil with its boolean flag set to true.
		holder.dayText
				.setText(DateUtil.getMonth(date,true)
						+ "-" + DateUtil.getDay(date,true));
		holder.hourText.setText(DateUtil.getHour(date,true) + ":"
				+ DateUtil.getMinute(date,true));
		if (position == 0) {
			holder.followTypeText.setTextColor(context.getResources().getColor(
					R.color.orange));
		} else {
			holder.followTypeText.setTextColor(context.getResources().getColor(
					R.color.gray666));
		}
		holder.followTypeText.setText(followInfo.getF_CustomerFollowTypeName());
		// A null or empty remark shows a fixed placeholder text, so the previous row's content
		// never stays.
		if (followInfo.getF_Remark() != null && !followInfo.getF_Remark().isEmpty()) {
			holder.contentText.setText(followInfo.getF_Remark());
		} else {
			holder.contentText.setText("无备注");
		}

		// The label is joined before safeString is called, so safeString always gets a non-null
		// string.
		holder.consultantText.setText(StringUtil
				.safeString("置业顾问: " + followInfo.getF_FollowAdminName()));
	}

	protected class FollowViewHolder {
		TextView circleView;
		TextView yearText;
		TextView dayText;
		TextView hourText;
		TextView followTypeText;
		TextView consultantText;
		TextView contentText;

	}
}
