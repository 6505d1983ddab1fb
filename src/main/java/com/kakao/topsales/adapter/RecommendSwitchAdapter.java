/*
 * Draws a grid of string options in which the position held in selectItem is drawn checked and
 * every other position unchecked. The index defaults to 0, so the first option starts selected
 * until setSelectItem changes it.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

public class RecommendSwitchAdapter extends AbstractAdapter<String> {

    private int selectItem = 0;

    public RecommendSwitchAdapter(Context con, Handler handler) {
        super(con, handler);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.recommend_grid_pop, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_title.setText(getList().get(position));

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // checked look of the position it showed before.
        if (position == selectItem) {
            vh.tv_title.setBackgroundResource(R.drawable.shape_recommend_checked);
            vh.tv_title.setTextColor(context.getResources().getColor(R.color.kk_white));
        } else {
            vh.tv_title.setBackgroundResource(R.drawable.shape_recommend_unchecked);
            vh.tv_title.setTextColor(context.getResources().getColor(R.color.black_333));
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView tv_title;

        public ViewHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
        }
    }

    /**
     * 选中
     *
     * @param selectItem
     */
    public void setSelectItem(int selectItem) {
        // Only stores the index. Rows already on screen keep their look until the list redraws
        // them.
        this.selectItem = selectItem;
    }
}
