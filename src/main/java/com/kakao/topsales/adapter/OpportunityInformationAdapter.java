/*
 * Feeds a grid of opportunity options from a list set through setList, drawing each option as a
 * single label whose background and text colour show whether it is the default. Titles longer than
 * five characters are cut to five plus an ellipsis.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.ChanceItem;

import java.util.List;

public class OpportunityInformationAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mcontext;
	private List<ChanceItem> list;

	public List<ChanceItem> getList() {
		return list;
	}

	public void setList(List<ChanceItem> list) {
		this.list = list;
	}

	public OpportunityInformationAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		mcontext = context;
	}

	/**
	 * A null list counts as empty, so the grid shows nothing before setList is called. getItem and
	 * getView index the list directly and rely on this count.
	 */
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.opp_grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.opp_grid_item_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(list.get(position).getF_Title());
		// Default options get the checked background and white text, and others get the normal
		// background and dark text; both branches run so reused cells are reset.
		if (list.get(position).isF_IsDefault()) {
			viewHolder.name.setBackgroundResource(R.drawable.opp_grid_item_check);
			viewHolder.name.setTextColor(mcontext.getResources().getColor(
					R.color.kk_white));
		} else {
			viewHolder.name.setBackgroundResource(R.drawable.grid_item_normal);
			viewHolder.name.setTextColor(mcontext.getResources().getColor(
					R.color.black_333));
		}
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)viewHolder.name.getLayoutParams();
		// For example, "ABCDEFGH" is shown as "ABCDE...", while a five-character title is shown
		// whole.
		if(list.get(position).getF_Title().length() > 5){
			viewHolder.name.setText(list.get(position).getF_Title().subSequence(0, 5)+"...");
		}else{
			viewHolder.name.setText(list.get(position).getF_Title());
		}
		viewHolder.name.setLayoutParams(lp);

		return convertView;
	}

	public static class ViewHolder {
		TextView name;
	}
}
