/*
 * Binds notice messages to list rows with a relative time, title, text, an indicator dot, a
 * separator line and a go-to arrow. Each row's visibility settings come from the message and its
 * position, and needGoTo uses the message type code to decide whether the arrow appears. Row views
 * are recycled through a ViewHolder stored as the tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.MsgNews;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.TimeUtils;

public class NoticeAdapter extends AbstractAdapter<MsgNews> {

    public NoticeAdapter(Context con, Handler handler) {
        super(con, handler);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_notice_new, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_notice_time);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_notice_type);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content);
            viewHolder.tvDot = (TextView) convertView.findViewById(R.id.tv_notice_dot);
            viewHolder.tvBottomLine = (TextView) convertView.findViewById(R.id.tv_bottom_line);
            viewHolder.imgGoTo = (ImageView) convertView.findViewById(R.id.img_go_to);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads from getList directly rather than through getItem, so the position must lie within
        // that list.
        MsgNews msgNews = getList().get(position);
        viewHolder.tvTime.setText(TimeUtils.getJokeTime(msgNews.getF_SendTime()));
        viewHolder.tvType.setText(StringUtil.nullOrString(msgNews.getF_Title()));
        viewHolder.tvContent.setText(StringUtil.nullOrString(msgNews.getF_Text()));
        // Status 0 shows the dot and any other status hides it; both cases are set because the row
        // may be reused.
        if (msgNews.getF_Status() == 0) {
            viewHolder.tvDot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDot.setVisibility(View.GONE);
        }

        // no bottom line under the last item
        if (getCount() - 1 == position) {
            viewHolder.tvBottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvBottomLine.setVisibility(View.VISIBLE);
        }

        // The arrow's visibility is reset on every bind for the same reason.
        if (needGoTo(msgNews.getF_TypeCode())) {
            viewHolder.imgGoTo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgGoTo.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tvTime;
        TextView tvType;
        TextView tvContent;
        TextView tvDot;
        TextView tvBottomLine;
        ImageView imgGoTo;
    }

    /**
     * Returns true only for the seven listed type codes; a null type or any other code, including
     * a differently spelled one, gives false. Matching is exact and case-sensitive, because a
     * switch on String uses equals.
     */
    private boolean needGoTo(String type) {
        boolean show = false;
        if (type != null) {
            switch (type) {
                case "CustomerWillFllow":
                case "WeiXinCustom":
                case "NewCustom":
                case "BrokerCustomDefine":
                case "ConsultantSaleBusiness":
                case "ConsultantSalePreordain":
                case "ConsultantSaleLease":
                    show = true;
                    break;
            }
        }
        return show;
    }
}
