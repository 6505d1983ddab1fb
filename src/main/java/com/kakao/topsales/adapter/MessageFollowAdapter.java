/*
 * Binds follow-up reminder messages to list rows, each showing the message text and its send time
 * passed through TimeUtils.getJokeTime. The holder is built only for newly inflated rows and is
 * reused through the view tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.MsgNews;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.TimeUtils;

/**
 *消息中心--跟进提醒adapter
 *
 */
public class MessageFollowAdapter extends AbstractAdapter<MsgNews> {
    public MessageFollowAdapter(Context context, Handler handler) {
        super(context, handler);
    }
    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_follow_warm, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvFollowWarm = (TextView) convertView.findViewById(R.id.tv_follow_warm);
            viewHolder.tvTime=(TextView)convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Both fields are overwritten on every bind, so recycled rows never show a previous message's
     * text or time.
     */
    private void initializeViews(MsgNews msgNews, ViewHolder holder) {

        holder.tvFollowWarm.setText(msgNews.getF_Text());
        holder.tvTime.setText(TimeUtils.getJokeTime(msgNews.getF_SendTime()));
    }

    /**
     * Holds the two text views found once in getExView.
     */
    protected class ViewHolder {
        private TextView tvFollowWarm;
        private TextView tvTime;
    }
}
