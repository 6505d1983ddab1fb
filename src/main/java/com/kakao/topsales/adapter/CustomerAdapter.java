/*
 * Binds Customer records to item_customer rows, highlights a search keyword in the name and phone,
 * and picks what the time line shows from the sort field and the cached user's role. getItemView
 * builds a holder on first inflation and always hands filling to bindView, which reads the keyword
 * and sortField set by the two setters. setSortField must be called with a non-null value before
 * rows are drawn, because bindView calls sortField.equals on every row. The role is read from
 * SessionCache on each bind and defaults to 0 when no user is cached.
 */
package com.kakao.topsales.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * 客户适配器
 *
 */
public class CustomerAdapter extends BaseListAdapter<Customer> {
    /**
     * Compared against "AddTime" and "FollowLastTime" to choose the content of the time line; it
     * must not be null when rows bind.
     */
    private String sortField;
    /**
     * When null or empty, no highlighting is applied and the name and phone stay plain text.
     */
    private String keyword;

    public CustomerAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 搜索关键字,用于变色
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;

    }

    @SuppressLint("InflateParams")
    @Override
    public View getItemView(final int position, View convertView,
                            final ViewGroup parent) {
        // Only a freshly inflated row gets a new holder; a recycled row already carries one in its
        // tag, which is read back below.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_customer, null);

            CustomerViewHolder viewHolder = new CustomerViewHolder();

            viewHolder.a = (TextView) convertView.findViewById(R.id.tx_name);
            viewHolder.b = (TextView) convertView.findViewById(R.id.tx_level);
            viewHolder.c = (TextView) convertView.findViewById(R.id.tx_phone);
            viewHolder.d = (TextView) convertView.findViewById(R.id.tx_time);
            viewHolder.e = (TextView) convertView.findViewById(R.id.tv_line);
            viewHolder.g = (ImageView) convertView
                    .findViewById(R.id.img_select);
            viewHolder.h = (RelativeLayout) convertView
                    .findViewById(R.id.rl_content);
            viewHolder.i = (TextView) convertView.findViewById(R.id.tx_type);
            viewHolder.f = (TextView) convertView.findViewById(R.id.tv_weixin);
            viewHolder.j = (ImageView) convertView.findViewById(R.id.new_customer_image);
            convertView.setTag(viewHolder);

        }

        CustomerViewHolder holder = (CustomerViewHolder) convertView.getTag();

        Customer customer = this.getItem(position);
        bindView(customer, holder, position);

        return convertView;
    }

    @SuppressWarnings("deprecation")
    private void bindView(Customer customer, CustomerViewHolder holder,
                          final int position) {
        // Plain text is set first so a recycled row never keeps a highlighted span from an earlier
        // item; the keyword block below overwrites it only when it applies.
        holder.a.setText(customer.getF_Title());
        holder.c.setText(customer.getF_Phone());
        if (keyword != null && keyword.length() > 0) {
            if (!StringUtil.isEmpty(customer.getF_Title())) {
                String name = customer.getF_Title();
                // Only the first occurrence is colored: for name "abcab" and keyword "ab", i is 0
                // and the red span covers characters 0 and 1.
                int i = name.indexOf(keyword);
                if (i >= 0) {
                    SpannableStringBuilder style = new SpannableStringBuilder(
                            name);
                    style.setSpan(
                            new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.red)), i, i
                                    + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.a.setText(style);
                } else {
                    holder.a.setText(customer.getF_Title());
                }
            }
            if (!StringUtil.isEmpty(customer.getF_Phone())) {
                String phone = customer.getF_Phone();
                int i = phone.indexOf(keyword);
                if (i >= 0) {
                    SpannableStringBuilder style = new SpannableStringBuilder(
                            phone);
                    style.setSpan(
                            new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.red)), i, i + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.c.setText(style);
                } else {
                    holder.c.setText(customer.getF_Phone());
                }
            }
        }
        if (!StringUtil.isEmpty(customer.getDealStatusTxt())) {
            holder.i.setVisibility(View.VISIBLE);
            // mutate() gives this row its own drawable state, so changing the stroke color does
            // not spread to other views that share the same background resource.
            GradientDrawable gd = (GradientDrawable) holder.i.getBackground().mutate();
            // These two statuses get orange text and border; any other non-empty status is drawn
            // red.
            if (customer.getDealStatusTxt().equals("认筹")
                    || customer.getDealStatusTxt().equals("认购")) {
                holder.i.setTextColor(context.getResources().getColor(R.color.orange));
                gd.setStroke(1, context.getResources().getColor(R.color.orange));
            } else {
                holder.i.setTextColor(context.getResources().getColor(R.color.red));
                gd.setStroke(1, context.getResources().getColor(R.color.red));
            }
            holder.i.setText(customer.getDealStatusTxt());
        } else {
            holder.i.setVisibility(View.GONE);
        }

        // Stays 0 when no user is cached, which matches none of the role checks below, so such
        // rows follow the non-role-3 time rules.
        int roleId = 0;
        if (SessionCache.getInstance().getUser() != null) {
            roleId = SessionCache.getInstance().getUser().getF_RoleModuleFlag();
        }

        // 特定角色下显示新客户标识
        if (2 == roleId || 3 == roleId || 6 == roleId) {
            // For roles other than 2, 3 and 6 the new-customer icon's visibility is never touched,
            // so it keeps whatever the layout or the recycled row set.
            if (customer.isF_IsNewCustom()) {
                holder.j.setVisibility(View.VISIBLE);
            } else {
                holder.j.setVisibility(View.GONE);
            }
        }


        // Role 3 shows either the add time or the last follow-up time; any sortField other than
        // "AddTime" falls through to the follow-up time, with no adviser-name case.
        if (3 == roleId) {
            if (sortField.equals("AddTime")) {
                // A value that is null or shorter than 10 characters counts as absent and is
                // replaced by a fallback label; the fallback branch does not change the view's
                // visibility.
                if (customer.getF_AddTime() != null
                        && customer.getF_AddTime().length() >= 10) {
                    holder.d.setVisibility(View.VISIBLE);
                    holder.d.setText(customer.getF_AddTime());
                } else {
                    holder.d.setText("添加时间");
                }
            } else {
                if (customer.getF_FollowLastTime() != null
                        && customer.getF_FollowLastTime().length() >= 10) {
                    holder.d.setVisibility(View.VISIBLE);
                    holder.d.setText(customer.getF_FollowLastTime());
                } else {
                    holder.d.setText("未跟进");
                }
            }
        } else {
            // Other roles map "AddTime" and "FollowLastTime" to the matching timestamps, and any
            // other sort field to the owning adviser's name, or to an unassigned label when there
            // is none.
            if (sortField.equals("AddTime")) {
                if (customer.getF_AddTime() != null
                        && customer.getF_AddTime().length() >= 10) {
                    holder.d.setVisibility(View.VISIBLE);
                    holder.d.setText(customer.getF_AddTime());
                } else {
                    holder.d.setText("添加时间");
                }
            } else if (sortField.equals("FollowLastTime")) {
                if (customer.getF_FollowLastTime() != null
                        && customer.getF_FollowLastTime().length() >= 10) {
                    holder.d.setVisibility(View.VISIBLE);
                    holder.d.setText(customer.getF_FollowLastTime());
                } else {
                    holder.d.setText("未跟进");
                }
            } else {
                if (!StringUtil.isEmpty(customer.getOwnAdminName())) {
                    holder.d.setText("置业顾问 " + customer.getOwnAdminName());
                } else {
                    holder.d.setText("未分配");
                }
            }
        }

        if (customer.getF_Level() != null && !customer.getF_Level().isEmpty()) {
            String level = customer.getF_Level();
            // The level is cut to one visible character: "等级A" becomes "A" and shows as "等级 A",
            // while a remainder like "ABC" becomes "A...". A level that was only "等级" becomes
            // empty, neither branch runs, and the row shows "等级 ".
            level = level.replace("等级", "");
            if (level.length() > 1) {
                level = level.substring(0, 1) + "...";
            } else if (level.length() == 1) {
                level = level.substring(0, 1);
            }
            holder.b.setText("等级 " + level);
        } else {
            holder.b.setText("等级无");
        }
        if (customer.isF_WeiXinIsBind()) {
            holder.f.setVisibility(View.VISIBLE);
            // The badge border is set to a fixed color parsed from a hex string each time the
            // badge is shown.
            GradientDrawable gd = (GradientDrawable) holder.f
                    .getBackground();
            gd.setStroke(1, Color.parseColor("#0079c2"));
        } else {
            holder.f.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.e
                .getLayoutParams();
        // The divider under the last row runs full width. Every other row's divider is indented 15
        // dp scaled by ScreenUtils.density, so at density 2.0 the margin is 30 px.
        if (position == this.getCount() - 1) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = (int) (15 * ScreenUtils.density);
        }
        holder.e.setLayoutParams(layoutParams);
    }

    /**
     * Field holder stored in each row's tag; it is created and filled only in getItemView.
     */
    protected class CustomerViewHolder {
        // 姓名
        private TextView a;
        // 等级
        private TextView b;
        // 电话
        private TextView c;
        // 时间
        private TextView d;
        // 分割线
        private TextView e;
        // 微信标识
        private TextView f;
        // 选中标识
        private ImageView g;
        // 列表item内容
        private RelativeLayout h;
        // 客户交易状态（认购、认筹等）
        private TextView i;
        // new 标识
        private ImageView j;
    }
}
