/*
 * Shows each reject reason as a row with its name and a check mark, coloured and checked according
 * to the item's selected flag. getItemView inflates a row once, keeps its views in a ViewHolder
 * tag and rebinds them for each position, hiding the divider under the last row.
 */
package com.kakao.topsales.adapter.detail;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.detailRelation.RejectedReasonInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * 拒绝原因Adapter
 */
public class RejectReasonAdapter extends BaseListAdapter<RejectedReasonInfo> {

    public RejectReasonAdapter(Context context, Handler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reject_reason, null);
            viewHolder = new ViewHolder();
            viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.img_select);
            viewHolder.reasonView = (TextView) convertView.findViewById(R.id.tv_reason);
            viewHolder.lineView=(TextView) convertView.findViewById(R.id.tx_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        RejectedReasonInfo reason = getItem(position);
        viewHolder.reasonView.setText(StringUtil.nullToEmpty(reason.getReasonName()));
        // Both branches set the colour and the icon, so a recycled row never keeps the look of a
        // reason that was selected before.
        if (reason.isSelected()) {
            viewHolder.reasonView.setTextColor(context.getResources().getColor(R.color.blue));
            viewHolder.selectImage.setImageResource(R.drawable.check_true);
        } else {
            viewHolder.reasonView.setTextColor(context.getResources().getColor(R.color.black_222));
            viewHolder.selectImage.setImageResource(R.drawable.check_false);
        }

        // Only the last row loses its divider. With a single item, that one row has none.
        if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }



    class ViewHolder {
        ImageView selectImage;
        TextView reasonView;
        TextView lineView;
    }

}
