/*
 * Shows a list of ChanceInfo entries as rows with a title, a marker image and a background tint.
 * setList stores the caller's list by reference, and the adapter never refreshes itself. Callers
 * that change the list or the flags on its items must trigger a redraw so that getView picks up
 * the new state. Rows are reused through a ViewHolder stored as each inflated view's tag.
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
 * 类型列表的adapter
 * 
 */
public class CustomerLeftAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private Context mcontext;
	private List<ChanceInfo> list;
	
	public List<ChanceInfo> getList() {
		return list;
	}

	public void setList(List<ChanceInfo> list) {
		this.list = list;
	}

	public CustomerLeftAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.mcontext = context;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested until setList supplies one.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id follows the slot and not the entry when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a freshly inflated row looks up its child views. A recycled row reads them back
		// from its tag, so every branch below must set each view's state again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.left_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.left_name_item);
			holder.image = (ImageView) convertView.findViewById(R.id.left_image_item);
			holder.leftView = (RelativeLayout) convertView.findViewById(R.id.left_item_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getF_Title());

		// Any value other than 1 hides the image, including 0.
		if (list.get(position).getIsCheck() == 1) {
			holder.image.setVisibility(View.VISIBLE);
		} else {
			holder.image.setVisibility(View.GONE);
		}
		
		// Selected entries get the background_color_f7f7f7 colour and all others get kk_white.
		// Both branches set the colour so that recycled rows lose stale tints.
		if(list.get(position).isSelect()){
			holder.leftView.setBackgroundColor(mcontext.getResources().getColor(R.color.background_color_f7f7f7));
		}else{
			holder.leftView.setBackgroundColor(mcontext.getResources().getColor(R.color.kk_white));
		}

		return convertView;
	}

	public static class ViewHolder {
		TextView name;
		ImageView image;
		RelativeLayout leftView;
	}
}
