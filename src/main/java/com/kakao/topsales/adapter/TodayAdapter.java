/*
 * Binds Customer records to customer list rows, with an optional selection mode. The constructor
 * flag turns on a tick or circle marker that reflects each item's list-selected state. getExView
 * reuses a ViewHolder through the view tag and hands the item to initializeViews. That method sets
 * the name, a labelled level, the phone, a coloured deal-status badge, a last-follow line and the
 * divider indent.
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
import com.kakao.topsales.config.UserCache;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.ScreenUtil;
import com.telnono.main.baseplatform.util.StringUtil;

public class TodayAdapter extends AbstractAdapter<Customer> {
    protected class ViewHolder {
        private TextView txName;
        private TextView txLevel;
        private TextView txPhone;
        private TextView txTime;
        private TextView txType;
        private TextView txLine;
        private RelativeLayout rlContent;
        private ImageView imgSelect;
    }

    /**
     * Fixed at construction. When true, each row shows the selection marker and the gray pressed
     * background.
     */
    private boolean isDistribution = false;

    public TodayAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * Use this constructor with true to make rows show whether each item is selected.
     */
    public TodayAdapter(Context con, Handler handler, boolean isDistribution) {
        super(con, handler);
        this.isDistribution = isDistribution;
    }

    /**
     * A new row is inflated from the shared customer item layout, and a recycled row reads its
     * holder from the tag. The holder also caches the marker, content area and status badge.
     */
    @Override
    public View getExView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_customer, null);
            holder = new ViewHolder();
            holder.txName = (TextView) convertView.findViewById(R.id.tx_name);
            holder.txLevel = (TextView) convertView.findViewById(R.id.tx_level);
            holder.txPhone = (TextView) convertView.findViewById(R.id.tx_phone);
            holder.txTime = (TextView) convertView.findViewById(R.id.tx_time);
            holder.txLine = (TextView) convertView.findViewById(R.id.tv_line);
            holder.imgSelect = (ImageView) convertView.findViewById(R.id.img_select);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            holder.txType = (TextView) convertView.findViewById(R.id.tx_type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    private void initializeViews(Customer obj, ViewHolder holder, int pos) {
        // When the flag is false, the background and marker are not touched here. A selection
        // change shows up only after the row is bound again.
        if (isDistribution) {
            holder.rlContent.setBackgroundResource(R.drawable.item_pressed_gray_bg);
            holder.imgSelect.setVisibility(View.VISIBLE);
            if (obj.isListSelected()) {
                holder.imgSelect.setImageResource(R.drawable.tick_icon);
            } else {
                holder.imgSelect.setImageResource(R.drawable.circle_icon);
            }
        }

        holder.txName.setText(obj.getF_Title());
        // A null or empty level falls back to a fixed text. Any other level is shown after a fixed
        // label and a space.
        if (obj.getF_Level() != null && !obj.getF_Level().isEmpty()) {
            holder.txLevel.setText("等级 " + obj.getF_Level());
        } else {
            holder.txLevel.setText("等级无");
        }

        holder.txPhone.setText(obj.getF_Phone());

        // A status equal to either of the two literals gets the orange badge and follow-time
        // colour. Any other non-empty status gets the red badge. An empty status hides the badge.
        if (!StringUtil.isNull(obj.getDealStatusTxt())) {
            holder.txType.setVisibility(View.VISIBLE);
            if (obj.getDealStatusTxt().equals("认筹") || obj.getDealStatusTxt().equals("认购")) {
                holder.txType.setBackgroundResource(R.drawable.ico_orange);
                holder.txType.setTextColor(context.getResources().getColor(R.color.kk_follow_time));
            } else {
                holder.txType.setBackgroundResource(R.drawable.ico_red);
                holder.txType.setTextColor(context.getResources().getColor(R.color.red_ff3b30));
            }
            holder.txType.setText(obj.getDealStatusTxt());
        } else {
            holder.txType.setVisibility(View.GONE);
        }


        if(UserCache.getInstance().getUser()!=null){
            UserCache.getInstance().getUser().getF_RoleModuleFlag();
        }

        // A value of ten or more characters shows its first ten after the label. A shorter or null
        // value shows a fixed text instead. This method only ever makes the time view visible.
        if (obj.getF_FollowLastTime() != null && obj.getF_FollowLastTime().length() >= 10) {
            holder.txTime.setVisibility(View.VISIBLE);
            String time = context.getResources().getString(R.string.last_follow) + " " + obj.getF_FollowLastTime().substring(0, 10);
            holder.txTime.setText(time);
        } else {
            holder.txTime.setText("未跟进");
        }

        // The last row's divider spans the full width, and the rest are indented by 15 dp scaled
        // by screen density.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.txLine.getLayoutParams();
        if (pos == getCount() - 1) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = (int) (15 * ScreenUtil.density);
        }
        holder.txLine.setLayoutParams(lp);
    }

}
