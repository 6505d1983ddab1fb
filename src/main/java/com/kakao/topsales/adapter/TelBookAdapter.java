/*
 * Binds TelBook contacts to item_contact_people rows and implements SectionIndexer so that a row
 * can find the first contact sharing its initial. getItemView computes each row's section and asks
 * getPositionForSection whether the row starts that section; it shows the letter header and title
 * line only then. Items are expected to be grouped by initial, and every F_PinYin must be
 * non-empty.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.TelBook;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.RoundImageView;

/**
 * 通讯录list适配器
 *
 */
public class TelBookAdapter extends BaseListAdapter<TelBook> implements SectionIndexer {

    public TelBookAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * Field holder stored in each row's tag so that recycled rows skip findViewById.
     */
    class TelBookViewHolder {

        // 首字母
        TextView a;
        // 顶部线
        TextView b;
        // 分割线
        TextView c;
        // 头像
        RoundImageView d;
        // 名字
        TextView e;
        // 电话按钮
        ImageView f;
        // 底线
        TextView g;
        // 首字母下面的线
        TextView h;
    }

    // 根据ListView的当前位置获取分类的首字母的Char ascii值
    @Override
    public int getSectionForPosition(int position) {

        // The section is the char code of the first character of the upper-cased pinyin. Example: 'A'
        // gives 65. F_PinYin must be non-empty, or charAt(0) throws.
        return getItem(position).getF_PinYin().toUpperCase().charAt(0);
    }

    // 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call costs time proportional to the list size, and
        // getItemView pays that cost for every row it draws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItems().get(i).getF_PinYin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // Returns -1 when no contact starts with that letter. A section taken from an existing row
        // always matches at least that row.
        return -1;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        TelBookViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_people, null);

            holder = new TelBookViewHolder();
            holder.a = (TextView) convertView.findViewById(R.id.tv_title);
            holder.h = (TextView) convertView.findViewById(R.id.tv_title_line);
            holder.b = (TextView) convertView.findViewById(R.id.tv_top_line);
            holder.c = (TextView) convertView.findViewById(R.id.tv_divider);
            holder.d = (RoundImageView) convertView.findViewById(R.id.img_pic);
            holder.e = (TextView) convertView.findViewById(R.id.tv_name);
            holder.f = (ImageView) convertView.findViewById(R.id.img_call);
            holder.g = (TextView) convertView.findViewById(R.id.tv_bottom_line);

            convertView.setTag(holder);
        } else {
            holder = (TelBookViewHolder) convertView
                    .getTag();
        }

        int section = getSectionForPosition(position);

        // Example: for pinyin "an", "bo", "bai", row 2 has section 66 ('B'), whose first position
        // is 1. So row 2 gets no header and shows the divider instead.
        if (position == getPositionForSection(section)) {
            holder.a.setVisibility(View.VISIBLE);
            // The header shows this item's whole pinyin string, not just its first letter.
            holder.a.setText(StringUtil.nullToEmpty(getItem(position)
                    .getF_PinYin()));

            holder.b.setVisibility(View.VISIBLE);
            holder.h.setVisibility(View.VISIBLE);
            holder.c.setVisibility(View.GONE);
            holder.g.setVisibility(View.GONE);

        } else {
            holder.a.setVisibility(View.GONE);
            holder.b.setVisibility(View.GONE);
            holder.h.setVisibility(View.GONE);
            holder.c.setVisibility(View.VISIBLE);
            holder.g.setVisibility(View.GONE);
        }

        holder.e.setText(StringUtil.nullToEmpty(getItem(position).getF_Title()));

        // Runs after the section branch, so it hides the top line that branch showed, since row 0
        // always starts a section.
        if (position == 0) {// 第一个数据，隐藏上线
            holder.b.setVisibility(View.GONE);
        }

        // Only the last row shows the bottom line; this overrides the GONE set in both branches
        // above.
        if (position == this.getCount() - 1) {// 最后一个数据，显示底线
            holder.g.setVisibility(View.VISIBLE);
        } else {
            holder.g.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns an empty array, so no section labels are exposed; getItemView relies only on the two
     * position methods.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }
}
