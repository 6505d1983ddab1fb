/*
 * Binds a list of StaticCategorie items to list rows, each showing the item's type name in one
 * text view. A row is inflated once, its holder is stored as the view's tag, and when the list
 * hands back a recycled view the holder is read from that tag instead of being rebuilt.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.StaticCategorie;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

public class BuildingAdapter2 extends BaseListAdapter<StaticCategorie> {

	public BuildingAdapter2(Context c, Handler h) {
		super(c, h);
	}

	/**
	 * Caches the row's single text view so a reused row skips the findViewById lookup.
	 */
	public static class BuildingViewHolder {
		TextView buildingText;

		public BuildingViewHolder(View view) {
			buildingText = (TextView) view.findViewById(R.id.tv_building);
		}
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		BuildingViewHolder viewHolder;
		View retval = null;
		if (convertView == null) {
			retval = LayoutInflater.from(context).inflate(R.layout.listview_item_building, null);
			viewHolder = new BuildingViewHolder(retval);
			retval.setTag(viewHolder);
		}else {
			viewHolder = (BuildingViewHolder) convertView.getTag();
			retval = convertView;
		}
		
		StaticCategorie item = getItem(position);
		// A null type name is shown as empty text rather than passed to setText.
		viewHolder.buildingText.setText(StringUtil.nullToEmpty(item.getTypeName()));
		
		return retval;
	}
	
}
