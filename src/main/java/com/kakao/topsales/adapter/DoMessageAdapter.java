/*
 * Binds customer notification messages to list rows, showing name, phone, a relative send time and
 * a review-state badge. When a search key is set through setKey, the first occurrence of that key
 * in the name and in the phone is tinted blue; otherwise both are shown plain. Row views are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.MsgNews;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.TimeUtils;

/**
 * 消息中心 --意向客户通知adapter
 */
public class DoMessageAdapter extends AbstractAdapter<MsgNews> {
    /**
     * Starts empty, so rows render without highlighting until setKey is called. It is read at bind
     * time, so rows already on screen keep their old highlighting until they are bound again.
     */
    private String key = "";

    public DoMessageAdapter(Context con, Handler handler) {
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
        ViewHolder viewHolder;


        // A fresh row gets its holder stored as the tag and a reused row reads it back, so the
        // findViewById lookups run once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_body_ke_look, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        MsgNews queRenKehu = getItem(position);
        if (StringUtil.isNull(key)) {
            viewHolder.tvPhone.setText(StringUtil.nullOrString(queRenKehu.getF_Phone()));
            viewHolder.tvname.setText(StringUtil.nullOrString(queRenKehu.getF_CustomerName()));
        } else {
            String name = StringUtil.nullOrString(queRenKehu.getF_CustomerName());
            SpannableStringBuilder stylename = new SpannableStringBuilder(name);
            // indexOf finds only the first match. With name "Li Ming" and key "Ming", start is 3
            // and the span covers 3 to 7. A miss returns -1 and leaves the text uncoloured.
            int start = name.indexOf(key);
            if (start >= 0) {
                stylename.setSpan(new ForegroundColorSpan(Color.argb(255, 0, 170, 255)), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            viewHolder.tvname.setText(stylename);

            String phone = StringUtil.nullOrString(queRenKehu.getF_Phone());
            SpannableStringBuilder stylephone = new SpannableStringBuilder(phone);
            start = phone.indexOf(key);
            if (start >= 0) {
                stylephone.setSpan(new ForegroundColorSpan(Color.argb(255, 0, 170, 255)), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            viewHolder.tvPhone.setText(stylephone);
        }

        viewHolder.tvTime.setText(TimeUtils.getJokeTime(queRenKehu.getF_SendTime()));

        // A rebut flag of 1 takes priority over the audit value. Otherwise audit -1 shows not
        // audited, 1 shows passed and 0 shows refused. For any other audit value no branch runs,
        // so the badge keeps what the reused row last showed.
        if (queRenKehu.getF_IsRebut() == 1) {
            viewHolder.tvState.setBackgroundResource(R.drawable.reject_bg);
            viewHolder.tvState.setText(R.string.kk_rebut);
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red_ff3b30));
        } else if (queRenKehu.getF_IsAudite() == -1) {
            viewHolder.tvState.setBackgroundResource(R.color.kk_white);
            viewHolder.tvState.setText(R.string.kk_not_audit);
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray666));
        } else if (queRenKehu.getF_IsAudite() == 1) {
            viewHolder.tvState.setBackgroundResource(R.drawable.pass_bg);
            viewHolder.tvState.setText(R.string.kk_pass);
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.kk_green_26be3f));
        } else if (queRenKehu.getF_IsAudite() == 0) {
            viewHolder.tvState.setBackgroundResource(R.drawable.reject_bg);
            viewHolder.tvState.setText(R.string.kk_refuse);
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red_ff3b30));
        }

        return convertView;
    }

    /**
     * Looks up the row's child views once, when the layout is inflated.
     */
    public static class ViewHolder {
        TextView tvState;
        TextView tvPhone;
        RelativeLayout lv;
        TextView tvname;
        TextView tvTime;

        public ViewHolder(View itemView) {
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            lv = (RelativeLayout) itemView.findViewById(R.id.lv);
            tvname = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
