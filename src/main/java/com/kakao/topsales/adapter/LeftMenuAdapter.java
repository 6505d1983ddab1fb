/*
 * Draws Filter entries as menu rows with a title, a check image and a background colour. Two
 * independent flags drive each row: isCheck shows or hides the check image, and isSelect switches
 * the row background between bg_page and kk_white. A holder is built once per inflated row and
 * kept in the view tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.Filter;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

public class LeftMenuAdapter extends BaseListAdapter<Filter> {
	public LeftMenuAdapter(Context c, Handler h) {
		super(c, h);
	}

	public static class LeftMenuViewHolder {
		TextView nameText;
		ImageView checkImage;
		RelativeLayout itemLayout;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		LeftMenuViewHolder viewHolder;
		if (convertView == null) {
			// Item View
			convertView = inflater.inflate(R.layout.left_item, null);
			viewHolder = new LeftMenuViewHolder();
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.left_name_item);
			viewHolder.checkImage = (ImageView) convertView
					.findViewById(R.id.left_image_item);
			viewHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.left_item_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LeftMenuViewHolder) convertView.getTag();
		}

		Filter t = getItem(position);

		// Titles pass through truncate with a limit of 6 before they are shown.
		viewHolder.nameText.setText(StringUtil.truncate(t.getTitle(), 6));
		// Each flag sets both states explicitly, which matters because rows are recycled.
		if (t.isCheck()) {
			viewHolder.checkImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkImage.setVisibility(View.GONE);
		}
		if (t.isSelect()) {
			viewHolder.itemLayout.setBackgroundColor(context.getResources()
					.getColor(R.color.bg_page));
		} else {
			viewHolder.itemLayout.setBackgroundColor(context.getResources()
					.getColor(R.color.kk_white));
		}

		return convertView;
	}
}
