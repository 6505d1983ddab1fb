/*
 * Shows StaticCategorie records as a grouped list. Consecutive items with the same category share
 * one header, and the last item of each run gets a long separator line instead of a short one.
 * getItemView compares each item's category with its neighbours, so items must already be sorted
 * by category, and getCategory must be non-null for every item it compares.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.StaticCategorie;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * 统计分类列表Adapter
 *
 */
public class StaticCategoryAdapter extends BaseListAdapter<StaticCategorie> {

    private int currentIndex = 0;

    public StaticCategoryAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        CategoryViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.static_data_list_item, null);
            viewHolder = new CategoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        StaticCategorie staticCategorie = getItem(position);

        // The first row always shows the header, but with a fixed label rather than its category
        // name; later rows show the header only when their category differs from the row above.
        if (position == 0) {

            viewHolder.a.setVisibility(View.VISIBLE);
            viewHolder.b.setText("状态类型");

        } else {
            // Example: categories X, X, Y give a header on rows 0 and 2 and none on row 1. A
            // hidden header's title text is left as the recycled row had it.
            if (getItem(position).getCategory().equals(getItem(position - 1).getCategory())) {
                viewHolder.a.setVisibility(View.GONE);
            } else {

                viewHolder.b.setText(staticCategorie.getCategoryName());
                viewHolder.a.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.c.setText(StringUtil.nullToEmpty(staticCategorie.getTypeName()));

        // Appending "" turns the count into a string, so nullToEmpty never receives null here.
        viewHolder.d.setText(StringUtil.nullToEmpty(staticCategorie.getTotalCount() + ""));

        // 当此item的下一个存在，且和下个分类相同，则此item的长线不显示，短线显示
        if ((position + 1) != getCount() && getItem(position).getCategory().equals(getItem(position + 1).getCategory())) {

            // For X, X, Y, row 0 gets the short line and rows 1 and 2 the long line. The last row
            // always gets the long line, because the position + 1 check stops before reading past
            // the end.
            viewHolder.e.setVisibility(View.VISIBLE);
            viewHolder.f.setVisibility(View.GONE);

        } else {

            viewHolder.f.setVisibility(View.VISIBLE);
            viewHolder.e.setVisibility(View.GONE);

        }

        return convertView;
    }


    /**
     * Looks up the header container, title, content, count and both separator views once per
     * inflated row.
     */
    public static class CategoryViewHolder {

        RelativeLayout a;
        TextView b;
        TextView c;
        TextView d;
        View e;
        View f;

        public CategoryViewHolder(View view) {
            a = (RelativeLayout) view.findViewById(R.id.rl_title);
            b = (TextView) view.findViewById(R.id.tv_title);
            c = (TextView) view.findViewById(R.id.tv_audit_content);
            d = (TextView) view.findViewById(R.id.tv_audit_sum);
            e = view.findViewById(R.id.view_short_line);
            f = view.findViewById(R.id.view_long_line);
        }
    }
}
