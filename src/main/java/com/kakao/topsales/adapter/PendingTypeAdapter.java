/*
 * Lists pending-task types with their counts. A row's divider is indented when the next row has
 * the same category. It runs full width before a category change and on the last row, so the
 * categories read as groups. The count shows the total alone when nothing is unread, and otherwise
 * an unread number followed by "/total".
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.PendingItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ScreenUtils;

public class PendingTypeAdapter extends BaseListAdapter<PendingItem> {
    public PendingTypeAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PendingViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_pending_type, null);
            holder = new PendingViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PendingViewHolder) convertView.getTag();
        }

        PendingItem item = getItem(position);
        // The type label and type line are hidden on every row, so only the title, the divider and
        // the counts are shown.
        holder.typeLine.setVisibility(View.GONE);
        holder.typeText.setVisibility(View.GONE);
        // The existing layout params are edited and then set back. Every path assigns leftMargin,
        // so a recycled row never keeps the previous row's margin.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) holder.titleLine.getLayoutParams();
        if(position != getCount() - 1) {
            // For example, with categories A, A, B, row 0 matches row 1 and gets a 16dp inset
            // (density × 16 pixels). Row 1 comes before B and gets 0, and row 2 is last and also
            // gets 0.
            if ((position + 1) >= getCount() || item.getCategory().equals(getItem(position + 1).getCategory())) {
                layoutParam.leftMargin = (int) (ScreenUtils.getDensity() * 16);
            } else {
                layoutParam.leftMargin = 0;
            }
        }else{
            layoutParam.leftMargin = 0;
        }
        holder.titleLine.setLayoutParams(layoutParam);
        holder.titleText.setText(item.getTypeName());
        // With 3 unread of 10, the row shows "3" next to "/10". With 0 unread, it shows just "10".
        if(item.getUnCount() < 1) {
            holder.unreadText.setVisibility(View.GONE);
            holder.totalText.setText("" + item.getTotalCount());
        }else{
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.totalText.setText("/" + item.getTotalCount());
            holder.unreadText.setText("" + item.getUnCount());
        }
        return convertView;
    }

    /**
     * Finds the row's child views once, when the row is inflated, and is then reused through the
     * view's tag.
     */
    public static class PendingViewHolder {
        TextView titleText;
        TextView typeText;
        TextView numText;
        TextView totalText;
        ImageView typeLine;
        ImageView titleLine;
        TextView unreadText;

        public PendingViewHolder(View convertView){
            titleText = (TextView)convertView.findViewById(R.id.tv_title);
            typeText = (TextView)convertView.findViewById(R.id.tv_type);
            numText = (TextView)convertView.findViewById(R.id.tv_num);
            totalText = (TextView)convertView.findViewById(R.id.tv_total);
            typeLine = (ImageView)convertView.findViewById(R.id.type_line);
            titleLine = (ImageView)convertView.findViewById(R.id.title_line);
            unreadText = (TextView) convertView.findViewById(R.id.tv_unread_num);
        }

    }
}
