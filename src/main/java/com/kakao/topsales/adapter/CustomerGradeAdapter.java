/*
 * Shows a list of sort options as rows of a name and an icon. The selected option gets blue text
 * and a visible icon, and every other option gets hint-colored text and no icon. A row is inflated
 * only when no convertView is passed in. Its view holder is stored in the view's tag, so recycled
 * rows skip the child-view lookups.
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
import com.kakao.topsales.activity.ActivityCustomer;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

public class CustomerGradeAdapter extends BaseListAdapter<ActivityCustomer.SortOption> {

    public CustomerGradeAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        CustomerGradeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_grade_item, null);
            holder = new CustomerGradeViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (CustomerGradeViewHolder)convertView.getTag();
        }
        ActivityCustomer.SortOption item = getItem(position);
        holder.nameText.setText(item.getName());
        // Both branches set the color and the visibility, because a recycled row may still show
        // the previous option's selected state.
        if (item.isSelected()){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.blue));
            holder.iconView.setVisibility(View.VISIBLE);
        }else{
            holder.nameText.setTextColor(context.getResources().getColor(R.color.hint_text_color));
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class CustomerGradeViewHolder {
        TextView nameText;
        ImageView iconView;

        /**
         * Looks up the two child views once for each inflated row; later binds reuse these
         * references.
         */
        public CustomerGradeViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.customer_grade_name);
            iconView = (ImageView) view.findViewById(R.id.customer_grade_image);
        }
    }
}
