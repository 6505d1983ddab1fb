/*
 * Fills grid cells with ChanceItem titles and styles each cell by the item's selected flag.
 * Selected cells get the checked background with white text, and others get the normal background
 * with dark text. Each cell is reused through a ViewHolder that finds its title view once. The
 * type field is only stored and returned; binding does not read it.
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

public class ChanceGridAdapter extends AbstractAdapter<ChanceItem> {

	/**
	 * Defaults to 1 and changes only through setType.
	 */
	private int type = 1;

	public ChanceGridAdapter(Context con, Handler h) {
		super(con, h);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_pop, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ChanceItem gridItem = getItem(position);
		// Both branches set the background and the text colour. A reused cell therefore never
		// keeps the styling of the item it showed before.
		if (gridItem.isSelect()) {
			viewHolder.tv_title.setBackgroundResource(R.drawable.grid_item_check);
			viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			viewHolder.tv_title.setBackgroundResource(R.drawable.grid_item_normal);
			viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.black_333));
		}

		RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)viewHolder.tv_title.getLayoutParams();
		int i=ScreenUtil.getDisplayWidth()/4;
		// long titles are shortened with an ellipsis
		if(gridItem.getF_Title().length()>6){
			viewHolder.tv_title.setText(gridItem.getF_Title()
					.subSequence(0, 5)+"...");
		}else{
			viewHolder.tv_title.setText(gridItem.getF_Title());
		}
		viewHolder.tv_title.setLayoutParams(lp);
		return convertView;
	}

	public static class ViewHolder {
		TextView tv_title;

		public ViewHolder(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
		}
	}
}
