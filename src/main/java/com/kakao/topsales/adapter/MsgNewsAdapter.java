/*
 * Binds MsgNews records to list rows showing customer name, phone, send time and a review-state
 * label. When keyword is not empty, the first occurrence of it in the name and in the phone is
 * colored red. Otherwise both are shown as plain text, with null turned into empty. The state
 * label checks the rebut flag first, then an audit value of -1, 1 or 0, each with its own
 * background, text and color.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.MsgNews;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.StringUtil;

public class MsgNewsAdapter extends BaseListAdapter<MsgNews> {

    /**
     * Empty means no highlighting; any other value switches name and phone to highlighted spans.
     */
    private String keyword="";
    public MsgNewsAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int currentPosition, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_body_ke_look, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MsgNews item = getItem(currentPosition);

        if(StringUtil.isEmpty(keyword)){
            holder.phoneView.setText(StringUtil.nullToEmpty(item.getF_Phone()));
            holder.nameView.setText(StringUtil.nullToEmpty(item.getF_CustomerName()));
        }else{
            String color_label = StringUtil.nullToEmpty(item
                    .getF_CustomerName());
            SpannableStringBuilder builder = new SpannableStringBuilder(color_label);
            // 把名字中的相同颜色匹配返回
            int redIndexName = color_label.indexOf(keyword);
            if (redIndexName >= 0) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(context
                        .getResources().getColor(R.color.red));
                // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end take the
                // red color too.
                builder.setSpan(redSpan, redIndexName, redIndexName
                        + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holder.nameView.setText(builder);

            color_label = StringUtil.nullToEmpty(item
                    .getF_Phone());
            builder = new SpannableStringBuilder(color_label);
            // 把电话中的相同颜色匹配返回
            int redIndexPhone = color_label.indexOf(keyword);
            // The phone is matched separately, so a keyword can highlight the name, the phone,
            // both or neither.
            if (redIndexPhone >= 0) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(context
                        .getResources().getColor(R.color.red));
                builder.setSpan(redSpan, redIndexPhone, redIndexPhone
                        + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holder.phoneView.setText(builder);
        }
        holder.timeView.setText(DateUtil2.formatTime(item.getF_SendTime()));
        // A rebut value of 1 overrides any audit value and shows the rebut label in red.
        if(item.getF_IsRebut()==1){
            holder.stateView.setBackgroundResource(R.drawable.reject_bg);
            holder.stateView.setText(R.string.kk_rebut);
            holder.stateView.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            // For audit values other than -1, 1 and 0 no branch runs, so the label keeps whatever
            // the recycled view last showed.
            if(item.getF_IsAudite()==-1){
                holder.stateView.setBackgroundResource(R.color.kk_white);
                holder.stateView.setText(R.string.kk_not_audit);
                holder.stateView.setTextColor(context.getResources().getColor(R.color.gray666));
            }else if(item.getF_IsAudite()==1){
                holder.stateView.setBackgroundResource(R.drawable.pass_bg);
                holder.stateView.setText(R.string.kk_pass);
                holder.stateView.setTextColor(context.getResources().getColor(R.color.green));
            }else if(item.getF_IsAudite()==0){
                holder.stateView.setBackgroundResource(R.drawable.reject_bg);
                holder.stateView.setText(R.string.kk_refuse);
                holder.stateView.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView stateView;
        TextView phoneView;
        TextView timeView;
        TextView nameView;
        RelativeLayout layout;

        /**
         * Looks up the row's views once per inflated row so rebinding skips findViewById.
         */
        public ViewHolder(View view) {
            stateView = (TextView) view.findViewById(R.id.tv_state);
            phoneView = (TextView) view.findViewById(R.id.tv_phone);
            layout = (RelativeLayout) view.findViewById(R.id.lv);
            nameView = (TextView) view.findViewById(R.id.tv_customer_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
