/*
 * Fills each pending-confirmation row with a customer's name, phone, send time and audit status
 * badge, and reuses inflated rows through a ViewHolder kept in the view tag. A search key set
 * through setKey changes how the name and phone are drawn. With a key, the first occurrence of it
 * in each string is painted in a highlight colour; without one, the plain strings are shown. The
 * badge is chosen from the rebut flag first and then from the audit flag, so a rebutted item shows
 * the rebut badge whatever its audit value.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.kakao.topsales.vo.QueRenKehu;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.TimeUtils;

/**
 * @Description: 待确认待办adapter
 */

public class PendingMessageAdapter extends AbstractAdapter<QueRenKehu> {

    /**
     * Search text to highlight. It starts empty, so rows are drawn plain until setKey supplies a
     * value, and it is only read while rows are built.
     */
    private String key = "";

    public PendingMessageAdapter(Context con, Handler handler) {
        super(con, handler);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A holder is built only when a row is freshly inflated. Recycled rows get their holder
        // back from the tag set here, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_index_body_ke_look, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QueRenKehu data = getItem(position);


        if (StringUtil.isNull(key)) {
            viewHolder.tvPhone.setText(StringUtil.nullOrString(data.getF_Phone()));
            viewHolder.tvname.setText(StringUtil.nullOrString(data.getF_CustomerName()));
        } else {
            String name = StringUtil.nullOrString(data.getF_CustomerName());
            SpannableStringBuilder stylename = new SpannableStringBuilder(name);

            // indexOf finds only the first, case-sensitive match. A result of -1 means no match,
            // and the name is shown without a span.
            int start = name.indexOf(key);

            if (start >= 0) {
                stylename.setSpan(new ForegroundColorSpan(Color.argb(255, 0, 170, 255)), start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            viewHolder.tvname.setText(stylename);


            String phone = StringUtil.nullOrString(data.getF_Phone());

            SpannableStringBuilder stylephone = new SpannableStringBuilder(phone);

            // For phone "13800138000" and key "138", start is 0 and the span covers indexes 0 to
            // 3, so only the leading match is coloured and the second one at index 5 is not.
            start = phone.indexOf(key);

            if (start >= 0) {
                stylephone.setSpan(new ForegroundColorSpan(Color.argb(255, 0, 170, 255)), start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            viewHolder.tvPhone.setText(stylephone);


        }
        viewHolder.tvTime.setText(TimeUtils.getJokeTime(data.getF_SendTime()));
        // Rebut wins over the audit flag: a value of 1 selects the rebut badge. Otherwise an audit
        // value of -1, 1 or 0 picks the not-audited, passed or refused badge, and the badge is not
        // touched for any other audit value.
        if (data.getF_IsRebut() == 1) {
            viewHolder.tvState.setBackgroundResource(R.drawable.reject_bg);
            viewHolder.tvState.setText(R.string.kk_rebut);
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red_ff3b30));
        } else {
            if (data.getF_IsAudite() == -1) {
                viewHolder.tvState.setBackgroundResource(R.color.kk_white);
                viewHolder.tvState.setText(R.string.kk_not_audit);
                viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray666));
            } else if (data.getF_IsAudite() == 1) {
                viewHolder.tvState.setBackgroundResource(R.drawable.pass_bg);
                viewHolder.tvState.setText(R.string.kk_pass);
                viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.kk_green_26be3f));
            } else if (data.getF_IsAudite() == 0) {
                viewHolder.tvState.setBackgroundResource(R.drawable.reject_bg);
                viewHolder.tvState.setText(R.string.kk_refuse);
                viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red_ff3b30));
            }
        }


        return convertView;
    }

    /**
     * Holds the row's child views so they are looked up once per inflated row.
     */
    public static class ViewHolder {
        RelativeLayout lv;
        TextView tvTime;
        TextView tvname;
        TextView tvPhone;
        TextView tvState;


        public ViewHolder(View itemView) {
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            lv = (RelativeLayout) itemView.findViewById(R.id.lv);
            tvname = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
