/*
 * Backs the left-hand list of ChanceInfo entries handed over by setChanceInfos. Each row shows the
 * entry's title and shows the image only when getIsCheck() equals 1. The selected entry gets the
 * bg_page background and the rest get kk_white. The adapter holds the caller's list itself, so
 * entries the caller changes appear when the list next redraws its rows.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.ChanceInfo;

import java.util.List;

/**
 * 
 * 用于左侧的ListView的adapter
 *
 */
public class LeftItemAdapter extends BaseAdapter{
	private List<ChanceInfo> chanceInfos;
	private LayoutInflater inflater;
	private Context context;

	public LeftItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void setChanceInfos(List<ChanceInfo> chanceInfos) {
		this.chanceInfos = chanceInfos;
	}

	@Override
	public int getCount() {
		// A list that has not been set yet counts as empty.
		return this.chanceInfos == null ? 0 : this.chanceInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return this.chanceInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.left_item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.left_name_item);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.left_image_item);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.left_item_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.nameText.setText(this.chanceInfos.get(position).getF_Title());
				
		// Any value other than 1, such as 0, hides the image with GONE, so it takes no space in
		// the row.
		if (this.chanceInfos.get(position).getIsCheck() == 1) {
			holder.imageView.setVisibility(View.VISIBLE);
		}else {
			holder.imageView.setVisibility(View.GONE);
		}
		
		// Both branches set a colour, because a recycled row would otherwise keep the highlight of
		// the entry it last showed.
		if (this.chanceInfos.get(position).isSelect()) {
			holder.itemLayout.setBackgroundColor(context.getResources().
					getColor(R.color.bg_page));
		}else {
			holder.itemLayout.setBackgroundColor(context.getResources().
					getColor(R.color.kk_white));
		}
		
		return convertView;
	}

	/**
	 * 列表视图
	 */
	public static class ViewHolder {
		TextView nameText;
		ImageView imageView;
		RelativeLayout itemLayout;
	}

}
