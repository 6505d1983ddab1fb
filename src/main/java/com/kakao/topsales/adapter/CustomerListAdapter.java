/*
 * Binds customers to list rows showing name, level, phone, a deal-status tag, a role-dependent
 * secondary line and a divider. getItemView inflates a row or reuses the recycled one, caching its
 * child views in a holder stored as the view tag, then hands the holder to bindData. bindData
 * reads the logged-in user's role flag from the session cache on every bind to decide the
 * secondary line. It also compares the position with the adapter's count to set the divider's
 * indent.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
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

public class CustomerListAdapter extends BaseListAdapter<Customer> {

    private boolean selectMode = false;

    public CustomerListAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CustomerListViewHolder holder;
        // The child-view lookups run only for a newly inflated row; recycled rows already carry
        // their holder in the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_customer,
                    null);
            holder = new CustomerListViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tx_name);
            holder.levelText = (TextView) convertView
                    .findViewById(R.id.tx_level);
            holder.phoneText = (TextView) convertView
                    .findViewById(R.id.tx_phone);
            holder.timeText = (TextView) convertView.findViewById(R.id.tx_time);
            holder.divider=(TextView)convertView.findViewById(R.id.tv_line);
            holder.selectImage = (ImageView) convertView
                    .findViewById(R.id.img_select);
            holder.contentLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_content);
            holder.typeText = (TextView) convertView
                    .findViewById(R.id.tx_type);
            convertView.setTag(holder);
        }

        // The holder is read back from the tag in both paths, so new and recycled rows are bound
        // the same way.
        CustomerListViewHolder holder1 = (CustomerListViewHolder) convertView.getTag();
        bindData(getItem(position), holder1,position);
        return convertView;
    }

    protected class CustomerListViewHolder {
        private TextView nameText;
        private TextView levelText;
        private TextView phoneText;
        private TextView timeText;
        private TextView typeText;
        private TextView divider;
        private ImageView selectImage;
        private RelativeLayout contentLayout;
    }

    private void bindData(Customer item, CustomerListViewHolder holder,int position) {
        // In select mode the check image follows the item's list-selection flag. Outside select
        // mode these views are left as the layout or a previous bind set them.
        if (selectMode) {
            holder.contentLayout.setBackgroundResource(R.drawable.item_pressed_gray_bg);
            holder.selectImage.setVisibility(View.VISIBLE);
            if (item.isListSelected()){
                holder.selectImage.setImageResource(R.drawable.check_true);
            }else {
                holder.selectImage.setImageResource(R.drawable.check_false);
            }
        }

        holder.nameText.setText(item.getF_Title());
        // A null or empty level shows a fixed "no level" label. Otherwise the level is prefixed,
        // so "A" is shown as "等级 A".
        if (item.getF_Level() == null || item.getF_Level().isEmpty())
            holder.levelText.setText("等级无");
        else
            holder.levelText.setText("等级 " + item.getF_Level());
        holder.phoneText.setText(item.getF_Phone());

        // The status tag is shown only for a non-empty status. "认筹" and "认购" get the orange
        // background and text color, and any other status gets red.
        if (!StringUtil.isEmpty(item.getDealStatusTxt())){
            holder.typeText.setVisibility(View.VISIBLE);
            if(item.getDealStatusTxt().equals("认筹")||item.getDealStatusTxt().equals("认购")){
                holder.typeText.setBackgroundResource(R.drawable.ico_orange);
                holder.typeText.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                holder.typeText.setBackgroundResource(R.drawable.ico_red);
                holder.typeText.setTextColor(context.getResources().getColor(R.color.red));
            }
            holder.typeText.setText(item.getDealStatusTxt());
        }else {
            holder.typeText.setVisibility(View.GONE);
        }

        // The role defaults to 0 when no user is cached. Then neither role branch below runs, and
        // timeText keeps whatever text it already had.
        int loginRole = 0;
        if (SessionCache.getInstance().getUser() != null) {
            loginRole = SessionCache
                    .getInstance().getUser()
                    .getF_RoleModuleFlag();
        }
        // For role 3 the last follow-up time is cut to its first ten characters, so a 19-character
        // value keeps characters 0 to 9. A null value or one shorter than 10 shows "未跟进" instead.
        if (3 == loginRole) {
            if (item.getF_FollowLastTime() == null
                    || item.getF_FollowLastTime().length() < 10)
                holder.timeText.setText("未跟进");
            else {
                holder.timeText.setVisibility(View.VISIBLE);
                String text = context.getResources().getString(R.string.last_follow);
                holder.timeText.setText(text + " "
                        + item.getF_FollowLastTime().substring(0, 10));
            }
        } else if (2 == loginRole) {
            // For role 2 the line shows the owning adviser's name, or "未分配" when the name is
            // empty.
            if (!StringUtil.isEmpty(item.getOwnAdminName()))
                holder.timeText.setText("置业顾问 " + item.getOwnAdminName());
            else
                holder.timeText.setText("未分配");
        }

        // 最后一项的分割线不缩进
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
        // The last row's divider spans the full width. Every other row is indented by 15 dp
        // converted with the screen density, so at density 2.0 the margin is 30 px.
        if(position == getCount()-1){
        	lp.leftMargin = 0;
        }else{
        	lp.leftMargin = (int) (15f * ScreenUtils.density);
        }
        // The layout params are set again so the changed margin is applied to the reused view.
        holder.divider.setLayoutParams(lp);
    }
}
