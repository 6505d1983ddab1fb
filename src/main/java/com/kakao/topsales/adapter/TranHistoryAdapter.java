/*
 * Shows each TranHistoryDetailBean's info text in a listview_common row, centred and coloured
 * blue. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.TranHistoryDetailBean;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

/**
 * 交易历史详情列表
 *
 */
public class TranHistoryAdapter extends BaseListAdapter<TranHistoryDetailBean>{

	public TranHistoryAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated only when no recycled view is offered; the holder then captures tv_building
			// and wrap_layout once.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_common, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
			
		}
		final TranHistoryDetailBean tranBean = getItem(position);
		
		holder.infoText.setText(tranBean.getInfo());
		// Gravity and colour are reapplied on every bind, so each row looks the same whatever view
		// it reuses.
		holder.infoText.setGravity(Gravity.CENTER);
		holder.infoText.setTextColor(context.getResources().getColor(R.color.blue));
		
		return convertView;
	}

	/**
	 * 
	 * ViewHolder的辅助类
	 */
	public static class ViewHolder {
		RelativeLayout wrapLayout;
		TextView infoText;
		
		public ViewHolder(View view) {
			infoText = (TextView) view.findViewById(R.id.tv_building);
			wrapLayout = (RelativeLayout) view.findViewById(R.id.wrap_layout);
		}
	}

}
