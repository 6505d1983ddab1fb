/*
 * Renders a customer's recommendation timeline, one row per RecommendCustomerTimeline entry, with
 * a title, a remark and the add time split into two separately formatted strings. F_AddTime is
 * parsed once with TimeUtils.dateFormat, and the resulting Date is formatted twice: by dateFormat8
 * for the date field and by dateFormat6 for the time field. Row 0 is styled differently from every
 * later row, which marks the top entry of the list.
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
import com.kakao.topsales.vo.RecommendCustomerTimeline;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.TimeUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * 推荐客户 推荐时间线adapter
 */

public class RecommendTimelineAdapter extends AbstractAdapter<RecommendCustomerTimeline> {

    private int newlyRecPosition = -1;

    public RecommendTimelineAdapter(Context con, Handler handler) {
        super(con, handler);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_recommend_timeline, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        RecommendCustomerTimeline data = getList().get(position);

        // Texts and colours are always set. If F_AddTime does not parse, the time fields are
        // cleared.
        vh.tv_title.setText(data.getF_NumberText());
        vh.tv_content.setText(data.getF_Remark());
        try {
            // Parsing happens before either text is set, so a bad string reaches the catch with
            // both time fields still untouched.
            Date addtime = TimeUtils.dateFormat.parse(data.getF_AddTime());

            vh.tv_time_date.setText(TimeUtils.dateFormat8.format(addtime));
            vh.tv_time.setText(TimeUtils.dateFormat6.format(addtime));

        } catch (ParseException e) {
            e.printStackTrace();
            // Blanking is needed because the view may be recycled. Without it, the row would keep
            // showing the previous entry's times.
            vh.tv_time_date.setText("");
            vh.tv_time.setText("");
        }

        // Only position 0 gets the highlight text colours and circle drawable. Both branches set
        // all three properties so that recycled rows are reset.
        if (position == 0) {
            vh.tv_time_date.setTextColor(Color.parseColor("#fcad03"));
            vh.tv_title.setTextColor(Color.parseColor("#fcad03"));
            vh.circle.setBackgroundResource(R.drawable.recommend_state_circle_orange);
        } else {
            vh.tv_time_date.setTextColor(Color.parseColor("#999999"));
            vh.tv_title.setTextColor(Color.parseColor("#666666"));
            vh.circle.setBackgroundResource(R.drawable.recommend_state_circle_gray);
        }

        return convertView;
    }

    public static class ViewHolder {
        private TextView tv_title;
        private TextView tv_time_date;
        private TextView tv_content;
        private TextView tv_time;
        private TextView circle;

        public ViewHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_time_date = (TextView) v.findViewById(R.id.tv_time_date);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            circle = (TextView) v.findViewById(R.id.circle);
        }
    }
}
