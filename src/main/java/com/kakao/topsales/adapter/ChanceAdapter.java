/*
 * Renders ChanceInfo entries as title and value rows with a divider under each row. getItemView
 * inflates a row and caches its views in a holder on first use, then always hands off to bind,
 * which reads the holder back from the view tag. bind shortens long values, shows a
 * line_1-coloured prompt built from the title when no value is chosen, indents every divider
 * except the last, and hides the more image for users whose role module flag is 1 or 2.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.vo.ChanceInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;

public class ChanceAdapter extends BaseListAdapter<ChanceInfo> {

	public ChanceAdapter(Context c, Handler h) {
		super(c, h);
	}

	protected class ChanceViewHolder {
		private RelativeLayout channelLayout;
		private TextView nameText, valueText;
		private TextView lineText;
		private ImageView moreImage;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ChanceViewHolder viewHolder;
		if (convertView == null) {
			// ViewHolder
			viewHolder = new ChanceViewHolder();

			// Item View
			convertView = inflater.inflate(R.layout.item_chance, null);
			viewHolder.channelLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_cognitive_channel);// 认知渠道
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.valueText = (TextView) convertView
					.findViewById(R.id.tv_value);
			viewHolder.lineText = (TextView) convertView
					.findViewById(R.id.tv_line);
			viewHolder.moreImage = (ImageView) convertView
					.findViewById(R.id.item_chance_more);

			convertView.setTag(viewHolder);
		}
		// Reading the holder from the tag covers both freshly inflated and recycled rows, so no
		// else branch is needed.
		bind(getItem(position), (ChanceViewHolder) convertView.getTag(),
				position);

		return convertView;
	}

	private void bind(ChanceInfo t, ChanceViewHolder viewHolder, int pos) {
		viewHolder.nameText.setText(t.getF_Title());
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.lineText
				.getLayoutParams();
		float den = ScreenUtils.getDensity();

		// The last row's divider runs the full width. Other dividers start 15 dp in, converted to
		// pixels with the screen density, e.g. 15 × 2.0 = 30 px at density 2.0.
		if (pos == getCount() - 1) { // 最后一个元素
			params.leftMargin = 0;
		} else {
			params.leftMargin = (int) (15 * den);
		}

		viewHolder.lineText.setLayoutParams(params);

		// An empty value shows the title with a fixed prompt prefix in the line_1 colour instead
		// of the value.
		if (StringUtil.isEmpty(t.getChanceItemValue())) {
			viewHolder.valueText.setText("请选择" + t.getF_Title());
			viewHolder.valueText.setTextColor(context.getResources().getColor(
					R.color.line_1));
		} else {
			// Values longer than ten characters are cut to the first ten plus "...", so a
			// 12-character value shows 10 characters followed by the ellipsis.
			if (t.getChanceItemValue().length() > 10) {
				String tempStr = t.getChanceItemValue().substring(0,10)+"...";
				viewHolder.valueText.setText(tempStr);
			}else{
				viewHolder.valueText.setText(t.getChanceItemValue());
			}
			
			viewHolder.valueText.setTextColor(context.getResources().getColor(
					R.color.black_3));

		}

		if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2
				|| SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 1) {
			viewHolder.moreImage.setVisibility(View.GONE);
		}

	}
}
