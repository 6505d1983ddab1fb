/*
 * Renders a customer's follow-up history as a timeline list, splitting each record's timestamp
 * into year, month-day and hour-minute labels beside the follow-up type and remark. The first row
 * is drawn in the highlight colour with a yellow circle, and later rows in grey with a blue
 * circle. Views are created once per inflated row, and every field is reset on each bind.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.FollowInfromation;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

/**
 * 客户信息adapter
 */
public class FollowInformationAdapter extends AbstractAdapter<FollowInfromation> {

    public FollowInformationAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_follow_information, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.time_day = (TextView) convertView.findViewById(R.id.time_day);
            viewHolder.circle = (TextView) convertView.findViewById(R.id.circle);
            viewHolder.follow_type = (TextView) convertView.findViewById(R.id.follow_type);
            viewHolder.time_year = (TextView) convertView.findViewById(R.id.time_year);
            viewHolder.time_hour = (TextView) convertView.findViewById(R.id.time_hour);
            viewHolder.follow_content = (TextView) convertView.findViewById(R.id.follow_content);
            convertView.setTag(viewHolder);
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(FollowInfromation followList, ViewHolder holder, int positon) {
        // F_Time is read as "yyyy-MM-dd HH:mm..." and must be at least 16 characters. Shorter
        // values blank all three time fields instead of being cut.
        if (followList.getF_Time().length() >= 16) {
            // Both branches set every colour and background because rows are reused; setting only
            // position 0 would leave the highlight on a recycled row.
            if (positon == 0) {
                holder.time_day.setTextColor(context.getResources().getColor(R.color.kk_follow_time));
                holder.circle.setBackgroundResource(R.drawable.customer_state_circle_yellow);
                holder.time_year.setTextColor(context.getResources().getColor(R.color.kk_follow_time));
            } else {
                holder.time_day.setTextColor(context.getResources().getColor(R.color.gray_999));
                holder.circle.setBackgroundResource(R.drawable.customer_state_circle_blue);
                holder.time_year.setTextColor(context.getResources().getColor(R.color.gray_999));
            }
            // The offsets follow the expected layout: 0 to 4 is the year, 5 to 10 the month and
            // day, and 11 to 16 the hour and minute, with each end exclusive.
            holder.time_day.setText(followList.getF_Time().subSequence(5, 10));
            holder.time_hour.setText(followList.getF_Time().subSequence(11, 16));
            holder.time_year.setText(followList.getF_Time().subSequence(0, 4));
        } else {
            holder.time_year.setText("");
            holder.time_day.setText("");
            holder.time_hour.setText("");
        }
        // The type label is highlighted only on the first row, whether or not the time could be
        // split.
        if (positon == 0) {
            holder.follow_type.setTextColor(context.getResources().getColor(R.color.kk_follow_time));
        } else {
            holder.follow_type.setTextColor(context.getResources().getColor(R.color.gray666));
        }
        holder.follow_type.setText(followList.getF_CustomerFollowTypeName());
        // Null or empty remarks fall back to a fixed placeholder string instead of an empty line.
        if (followList.getF_Remark() != null && !followList.getF_Remark().isEmpty()) {
            holder.follow_content.setText(followList.getF_Remark());
        } else {
            holder.follow_content.setText("无备注");
        }

    }

    /**
     * A plain field holder filled by getExView; circle is a TextView used only for its background.
     */
    protected class ViewHolder {
        TextView time_year, time_day, time_hour, circle, follow_type, follow_content;
    }

}
