/*
 * Lists reason strings as single-choice rows. The row at selectedIndex shows blue text and the
 * check_true image, and every other row shows black_222 text and check_false. The divider under
 * the last row is hidden. setSelectedIndex ignores indexes beyond the current count, and
 * getSelectedIndex lets callers read the choice back.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

public class RejectReasonAdapter extends BaseListAdapter<String> {
	private int selectedIndex = -1; // 默认为未选中

	public RejectReasonAdapter(Context c, Handler h) {
		super(c, h);
	}

	/**
	 * Indexes above getCount() - 1 are dropped and the old selection is kept. Negative values are
	 * stored, so -1 clears the selection. With 4 items, 4 is ignored and 3 is accepted.
	 */
	public void setSelectedIndex(int index) {
		if (index > getCount() - 1) {
			return;
		}
		this.selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		RejectReasonViewHolder viewHolder;
		if (convertView == null) {
			// ViewHolder
			viewHolder = new RejectReasonViewHolder();

			// Item View
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_reject_reason, null);

			viewHolder.selectImage = (ImageView) convertView
					.findViewById(R.id.img_select);
			viewHolder.reasonText = (TextView) convertView
					.findViewById(R.id.tv_reason);
			viewHolder.lineView = (TextView) convertView
					.findViewById(R.id.tx_line);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RejectReasonViewHolder) convertView.getTag();
		}

		String t = getItem(position);
		// A null reason is shown as empty text.
		viewHolder.reasonText.setText(StringUtil.nullToEmpty(t));
		if (position == selectedIndex) {
			viewHolder.reasonText.setTextColor(context.getResources().getColor(
					R.color.blue));
			viewHolder.selectImage.setImageResource(R.drawable.check_true);
		} else {
			viewHolder.reasonText.setTextColor(context.getResources().getColor(
					R.color.black_222));
			viewHolder.selectImage.setImageResource(R.drawable.check_false);
		}
		
		// Only the final row hides its divider; every other row shows it again in case it was
		// recycled from a last row.
		if(position == getCount()-1){
			viewHolder.lineView.setVisibility(View.GONE);
		}else{
			viewHolder.lineView.setVisibility(View.VISIBLE);
		}


		return convertView;
	}

	private class RejectReasonViewHolder {
		ImageView selectImage;
		TextView reasonText,lineView;

	}
}
