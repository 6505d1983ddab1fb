/*
 * Builds list rows for customers to follow up. getItemView inflates or reuses a row with its views
 * cached in a CustomerViewHolder, and bindCustomer fills in the name, the next follow-up text and
 * its color, the phone and the last remark. The call and SMS icons get CallClickListener and
 * SmsClickListener, which both go through openFollowActivity before opening the dialer or a
 * messaging app. Rows are recycled, so every bind sets each shown value in both branches and
 * nothing from a previous customer stays visible.
 */
package com.kakao.topsales.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityCustomerFollow;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

public class CustomerFollowAdapter extends BaseListAdapter<Customer> {

    public CustomerFollowAdapter(Context context, Handler handle) {
        super(context, handle);
    }


    /**
     * Only a newly inflated row looks up its views; a recycled convertView already carries its
     * holder as its tag, so both paths meet at getTag below.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_follow, null);
            CustomerViewHolder holder = new CustomerViewHolder();
            holder.phoneLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_phone);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.followTimeText = (TextView) convertView
                    .findViewById(R.id.tv_follow_time);
            // Saved before any bind changes the color, so rows without a server color can return
            // to the layout's own colors instead of keeping a previous customer's color.
            holder.defaultFollowColors = holder.followTimeText.getTextColors();
            holder.remarkText = (TextView) convertView
                    .findViewById(R.id.tv_remark);
            holder.lineView = (TextView) convertView
                    .findViewById(R.id.tv_line);
            holder.phoneText = (TextView) convertView
                    .findViewById(R.id.tv_phone);
            holder.callPhoneIcon = (ImageView) convertView
                    .findViewById(R.id.img_call_phone);
            holder.msgPhoneIcon = (ImageView) convertView
                    .findViewById(R.id.img_msg_phone);
            convertView.setTag(holder);
        }
        CustomerViewHolder holder = (CustomerViewHolder) convertView.getTag();
        Customer customer = getItem(position);
        bindCustomer(customer, holder);
        return convertView;
    }

    private void bindCustomer(final Customer customer,
                              final CustomerViewHolder holder) {
        holder.nameText.setText(customer.getF_Title());

        // Customers whose type name is "来电" use the phone follow-up remark and color; every other
        // type, null included, uses the come follow-up fields.
        if ("来电".equals(customer.getTypeName())) {
            // 来电
            if (customer.getF_PhoneFollowNextDayRemark() != null) {
                holder.followTimeText.setText(customer
                        .getF_PhoneFollowNextDayRemark());
            } else {
                holder.followTimeText.setText("");
            }

            if(!StringUtil.isEmpty(customer.getF_PhoneFollowNextDayColor())){
                // The stored color has no leading '#', so one is added: "ff6600" becomes
                // "#ff6600"; Color.parseColor throws IllegalArgumentException for text it cannot
                // parse.
                holder.followTimeText.setTextColor(Color.parseColor("#"+customer.getF_PhoneFollowNextDayColor()));
            } else {
                holder.followTimeText.setTextColor(holder.defaultFollowColors);
            }
        } else {
            if (customer.getF_ComeFollowNextDayRemark() != null) {
                holder.followTimeText.setText(customer
                        .getF_ComeFollowNextDayRemark());
            } else {
                holder.followTimeText.setText("");
            }

            if(!StringUtil.isEmpty(customer.getF_ComeFollowNextDayColor())){
                holder.followTimeText.setTextColor(Color.parseColor("#"+customer.getF_ComeFollowNextDayColor()));
            } else {
                holder.followTimeText.setTextColor(holder.defaultFollowColors);
            }
        }

        if (customer.getF_Phone() != null) {
            holder.phoneText.setText(customer.getF_Phone());
        } else {
            holder.phoneText.setText("");
        }

        // The remark line is shown only for a non-empty remark; otherwise it is set to GONE and
        // takes no space in the row.
        if (customer.getF_FollowLastRemark() != null
                && !(customer.getF_FollowLastRemark()).equals("")) {
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText(customer.getF_FollowLastRemark());
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }


        // New listeners are created on each bind, so a recycled row's icons act on the customer it
        // currently shows.
        holder.callPhoneIcon.setOnClickListener(new CallClickListener(this, customer, holder));

        holder.msgPhoneIcon.setOnClickListener(new SmsClickListener(this, customer, holder));
    }

    /**
     * Starts ActivityCustomerFollow with the mode ("phone" or "sms" from the listeners) under
     * AUTO_FOLLOW_EXTRA and the customer as a Serializable under "trCustomer". The context must be
     * an Activity or the cast throws ClassCastException, and request code 0 sends the result back
     * to that Activity.
     */
    void openFollowActivity(Customer customer, String autoFollow) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityCustomerFollow.class);
        Bundle data = new Bundle();
        data.putString(ActivityCustomerFollow.AUTO_FOLLOW_EXTRA, autoFollow);
        data.putSerializable("trCustomer", customer);
        intent.putExtras(data);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Caches one row's views; phoneText has package access because the click listeners read the
     * shown number from it.
     */
    protected class CustomerViewHolder {
        private RelativeLayout phoneLayout;
        private TextView nameText;
        private TextView followTimeText;
        private ColorStateList defaultFollowColors;
        private TextView remarkText;
        private TextView lineView;
        TextView phoneText;
        private ImageView callPhoneIcon;
        private ImageView msgPhoneIcon;
    }
}
