/*
 * Binds follow-up customer records to list rows, showing the title, the next follow-up note in a
 * server-supplied colour, the phone and the last remark. Each row also lets the user open the
 * dialer. getExView creates the holder only for freshly inflated rows, and initializeViews refills
 * every field on each bind.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

/**
 * 跟进客户adapter
 */
public class FollowCustomerAdapter extends AbstractAdapter<Customer> {
    public FollowCustomerAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public View getExView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_follow, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.rlPhone = (RelativeLayout) convertView.findViewById(R.id.rl_phone);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvFollowTime = (TextView) convertView.findViewById(R.id.tv_follow_time);
            viewHolder.tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            viewHolder.tvLine = (TextView) convertView.findViewById(R.id.tv_line);
            viewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.imgCall = (ImageView) convertView.findViewById(R.id.img_call_phone);
            convertView.setTag(viewHolder);
        }

        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final Customer customer, final ViewHolder holder) {

        holder.tvName.setText(customer.getF_Title());

        // Records of the incoming-call type use the phone follow-up fields; every other type uses
        // the visit follow-up fields.
        if ("来电".equals(customer.getTypeName())) {
            holder.tvFollowTime.setText(customer.getF_PhoneFollowNextDayRemark());
            // The colour field is expected as hex digits without the hash, so "FF3B30" becomes
            // "#FF3B30". Color.parseColor throws IllegalArgumentException for text it cannot
            // parse.
            holder.tvFollowTime.setTextColor(Color.parseColor("#" + customer.getF_PhoneFollowNextDayColor()));
        } else {
            holder.tvFollowTime.setText(customer.getF_ComeFollowNextDayRemark());
            holder.tvFollowTime.setTextColor(Color.parseColor("#" + customer.getF_ComeFollowNextDayColor()));
        }

        // A null phone is cleared explicitly so a recycled row does not keep the previous
        // customer's number, which the dial button would otherwise pick up.
        if (customer.getF_Phone() != null) {
            holder.tvPhone.setText(customer.getF_Phone());
        } else {
            holder.tvPhone.setText("");
        }

        // The remark line is hidden when null or empty rather than left blank.
        if (customer.getLastRemark() != null && !customer.getLastRemark().equals("")) {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(customer.getLastRemark());
        } else {
            holder.tvRemark.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind and reads the phone text at click time,
        // so it dials whatever the row currently shows. ACTION_DIAL only opens the dialer with the
        // number filled in and places no call.
        holder.imgCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent
                        (Intent.ACTION_DIAL, Uri.parse("tel:" + holder.tvPhone.getText()
                                .toString())));
            }
        });

    }

    protected class ViewHolder {
        private ImageView imgCall;// 打电话图标

        private RelativeLayout rlPhone;// 电话
        private TextView tvName;// 姓名
        private TextView tvFollowTime;// 跟进时间
        private TextView tvRemark;// 备注
        private TextView tvLine;// 图标下的线
        private TextView tvPhone;// 手机号
    }
}
