/*
 * Lists TelBook contacts grouped by the first letter of their pinyin. A letter header appears on
 * the first contact of each group, and a divider appears on the others. The section number is the
 * char code of the upper-cased first pinyin character. getPositionForSection scans from the top
 * for the first item with that code, so the list must be sorted by pinyin for each letter's header
 * to show once. Row 0 hides the top line, and only the last row shows the bottom line.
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
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.RoundImageView;

public class ContactAdapter extends AbstractAdapter<TelBook> implements SectionIndexer {
	public ContactAdapter(Context con, Handler h) {
		super(con, h);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_people, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tvTitleLine = (TextView) convertView.findViewById(R.id.tv_title_line);
			viewHolder.tvTopLine = (TextView) convertView.findViewById(R.id.tv_top_line);
			viewHolder.tvDivider = (TextView) convertView.findViewById(R.id.tv_divider);
			viewHolder.imgPic = (RoundImageView) convertView.findViewById(R.id.img_pic);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.imgCall = (ImageView) convertView.findViewById(R.id.img_call);
			viewHolder.tvBottomLine = (TextView) convertView.findViewById(R.id.tv_bottom_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A row gets the header when it is the first row with its section code. For example,
		// pinyin "li" then "liu" both give 'L' (76), and the lookup returns the index of "li", so
		// only that row shows "L".
		int section = getSectionForPosition(position);
		if(position == getPositionForSection(section)){
			viewHolder.tvTitle.setVisibility(View.VISIBLE);
			viewHolder.tvTitle.setText(StringUtil.getContentByField(getItem(position).getF_PinYin()));
			viewHolder.tvTopLine.setVisibility(View.VISIBLE);
			viewHolder.tvTitleLine.setVisibility(View.VISIBLE);
			viewHolder.tvDivider.setVisibility(View.GONE);
		}else{
			viewHolder.tvTitle.setVisibility(View.GONE);
			viewHolder.tvTopLine.setVisibility(View.GONE);
			viewHolder.tvTitleLine.setVisibility(View.GONE);
			viewHolder.tvDivider.setVisibility(View.VISIBLE);
		}
		viewHolder.tvName.setText(StringUtil.getContentByField(getItem(position).getF_Title()));
		// This runs after the section block and overrides its tvTopLine choice. The line is hidden
		// on row 0 and visible on every other row, header or not.
		if(position == 0){
			viewHolder.tvTopLine.setVisibility(View.GONE);
		}else{
			viewHolder.tvTopLine.setVisibility(View.VISIBLE);
		}
		if(position == getCount() - 1){
			viewHolder.tvBottomLine.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvBottomLine.setVisibility(View.GONE);
		}
		return convertView;
	}



	@Override
	public Object[] getSections() {
		return new Object[0];
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getList().get(i).getF_PinYin();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The section is the char code of the upper-cased pinyin's first character.
	 */
	@Override
	public int getSectionForPosition(int position) {
		// 返回一个char类型变量比对
		return getItem(position).getF_PinYin().toUpperCase().charAt(0);
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvTitleLine;
		TextView tvTopLine;
		TextView tvDivider;
		TextView tvName;
		RoundImageView imgPic;
		ImageView imgCall;
		TextView tvBottomLine;
	}
}
