/*
 * Fills a grid of ChanceItem tiles, one title per cell, inflated from the grid popup layout. The
 * default item uses the checked background and blue text, and every other item uses the normal
 * background and gray text. Each tile is sized from the display width, and its text size is chosen
 * from the title length.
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
import com.kakao.topsales.vo.ChanceItem;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.ScreenUtil;

public class VisitTypeAdapter extends AbstractAdapter<ChanceItem> {

    public VisitTypeAdapter(Context con, Handler handler) {
        super(con, handler);
    }

    /**
     * Convert views are reused through the tag. Colours and size are set again on every bind, so a
     * recycled tile never keeps the previous item's style.
     */
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_pop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChanceItem gridItem = getItem(position);

        viewHolder.tv_title.setText(gridItem.getF_Title());
        //默认项变色
        if (gridItem.isF_IsDefault()) {
            viewHolder.tv_title.setBackgroundResource(R.drawable.grid_item_check);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.solid_blue));
        } else {
            viewHolder.tv_title.setBackgroundResource(R.drawable.grid_item_normal);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.solid_gray));
        }
        //设置按钮宽度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.tv_title.getLayoutParams();
        // The tile is half the display width and a third of that tall. A 1080 px display gives 540
        // by 180.
        int width = ScreenUtil.getDisplayWidth() / 2;
        lp.width = width;
        lp.height = width / 3;
        // Titles over four characters drop to 10 sp so they fit the tile. Shorter titles use 14
        // sp.
        if (gridItem.getF_Title().length() > 4) {
            viewHolder.tv_title.setTextSize(10);
        } else {
            viewHolder.tv_title.setTextSize(14);
        }
        viewHolder.tv_title.setLayoutParams(lp);

        return convertView;
    }

    /**
     * Static holder that looks up the title view once, when the row is inflated.
     */
    public static class ViewHolder {
        TextView tv_title;

        public ViewHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
        }
    }
}
