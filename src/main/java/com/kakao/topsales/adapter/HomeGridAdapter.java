/*
 * Fills the home grid cells with a title and icon from each HomeGrid item and puts a count badge
 * on the cell at position 1. setBadgeCount turns the count into badge text and calls
 * notifyDataSetChanged, so the next getItemView pass applies it. The badge is attached only when
 * the session user's role module flag is 4.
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
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.vo.HomeGrid;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.view.BadgeView;

public class HomeGridAdapter extends BaseListAdapter<HomeGrid> {

    /**
     * Kept as text rather than a number so it can hold "99+"; it starts as "0".
     */
    private String badgeCount = "0";

    public HomeGridAdapter(Context context, Handler handle) {
        super(context, handle);
    }

    @Override
    protected View getItemView(final int position, View convertView,
                               final ViewGroup parent) {
        HomeGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_home_grid, null);
            holder = new HomeGridViewHolder();
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tx_name);
            holder.iconImage = (ImageView) convertView
                    .findViewById(R.id.img_icon);
            // Each holder gets its own BadgeView; it is placed on the icon only through
            // setTargetView below.
            holder.badgeView = new BadgeView(context);

            convertView.setTag(holder);
        } else {
            holder = (HomeGridViewHolder) convertView.getTag();
        }
        if (position == 1) {
            holder.titleText.setText(getItems().get(position).getString());
            holder.iconImage.setImageResource(getItems().get(position).getKid());
            if(SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 4) {
                holder.badgeView.setTargetView(holder.iconImage);
                holder.badgeView.setBadgeCount(badgeCount);
            }
        } else {
            holder.titleText.setText(getItems().get(position).getString());
            holder.iconImage.setImageResource(getItems().get(position).getKid());
            // Every other cell hides the holder's badge, because a recycled view may have been the
            // badge cell before.
            holder.badgeView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setBadgeCount(int badgeCount){
        // Counts above 99 are capped in the text: 120 becomes "99+", while 7 stays "7".
        if (badgeCount > 99){
            this.badgeCount = "99+";
        }else {
            this.badgeCount = badgeCount + "";
        }
        notifyDataSetChanged();
    }

    class HomeGridViewHolder {
        TextView titleText;
        ImageView iconImage;
        BadgeView badgeView;
    }
}
