package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * Binds SelectCustomerInfo records to item_select_customer rows, showing name, phone, sex and a
 * colored deal-status badge, and highlights the search keyword in the phone and name. getExView
 * reuses the holder in a recycled row's tag. It sets plain text first, then replaces it with a
 * colored span when the keyword is found. The keyword starts empty, so nothing is highlighted
 * until setKeyword is called.
 */
public class SelectCustomerAdapter extends
		AbstractAdapter<SelectCustomerInfo> {

	public SelectCustomerAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	/**
	 * Empty by default, so both highlight blocks in getExView are skipped until a keyword is set.
	 */
	private String keyword = "";//搜索的关键字

	class SelectCustomerViewHolder {
		private TextView a;// 客户名
		private TextView b;// 客户状态
		private TextView c;// 客户手机号
		private TextView d;// 客户性别
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		SelectCustomerViewHolder holder;
		if (convertView == null) {
			holder = new SelectCustomerViewHolder();
			convertView = inflater.inflate(R.layout.item_select_customer, null);
			holder.a = (TextView) convertView.findViewById(R.id.tv_customer_name);
			holder.b = (TextView) convertView.findViewById(R.id.tv_new_state);
			holder.c = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.d = (TextView) convertView.findViewById(R.id.tv_sex);

			convertView.setTag(holder);
		} else {
			holder = (SelectCustomerViewHolder) convertView.getTag();
		}

		SelectCustomerInfo info = getItem(position);

		// 客户姓名
		holder.a.setText(StringUtil.nullToEmpty(info.getF_Title()));

		// 客户手机号
		holder.c.setText(StringUtil.nullToEmpty(info.getF_Phone()));

		// 客户性别
		holder.d.setText(StringUtil.nullToEmpty(info.getF_Sex()));

		// 客户交易状态（认购，认筹等）
		String dealStatusStr = StringUtil.nullToEmpty(info.getDealStatusText());

		// mutate() keeps stroke changes local to this row's background; the drawable is fetched
		// even when the badge ends up hidden.
		GradientDrawable gd = (GradientDrawable) holder.b.getBackground().mutate();
		// nullToEmpty above turns a missing status into "", which hides the badge.
		if (dealStatusStr.equals("")) {
			holder.b.setVisibility(View.GONE);
		} else {
			holder.b.setVisibility(View.VISIBLE);
			holder.b.setText(dealStatusStr);
			// Each known status sets one color for both text and border. An unlisted status keeps
			// whatever text color and border the view already had, which for a recycled row are
			// the previous item's.
			switch (dealStatusStr) {
				case "认购":
				case "认筹":
					holder.b.setTextColor(context.getResources()
							.getColor(R.color.orange));
					gd.setStroke(1, context.getResources()
							.getColor(R.color.orange));
					break;
				case "退筹":
				case "退房":
				case "退租":
				case "退认购":
				case "认购变更":
				case "成交变更":
				case "租赁变更":
				case "变更":
					holder.b.setTextColor(context.getResources()
							.getColor(R.color.blue));
					gd.setStroke(1, context.getResources()
							.getColor(R.color.blue));
					break;
				case "成交":
					holder.b.setTextColor(context.getResources()
							.getColor(R.color.red));
					gd.setStroke(1, context.getResources()
							.getColor(R.color.red));
					break;
				case "租赁":
					holder.b.setTextColor(context.getResources()
							.getColor(R.color.green));
					gd.setStroke(1, context.getResources()
							.getColor(R.color.green));
					break;
				default:
					break;
			}
			// Puts the mutated drawable back as the badge background.
			holder.b.setBackgroundDrawable(gd);
		}

		if (!StringUtil.isEmpty(info.getF_Phone())&&!StringUtil.isEmpty(keyword)) {
			String phone = info.getF_Phone();
			// Only the first match is colored: phone "13800" with keyword "80" gives i = 2 and a
			// red span over characters 2 and 3, replacing the plain phone set earlier.
			int i = phone.indexOf(keyword);
			if (i >= 0) {
				SpannableStringBuilder style = new SpannableStringBuilder(phone);
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(
						R.color.red)), i, i + keyword.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.c.setText(style);
			}
		}
		if (!StringUtil.isEmpty(info.getF_Title())&&!StringUtil.isEmpty(keyword)) {
			String name = info.getF_Title();
			// Applies the same first-match highlighting to the name, overriding the plain name set
			// earlier.
			int i = name.indexOf(keyword);
			if (i >= 0) {
				SpannableStringBuilder style = new SpannableStringBuilder(name);
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(
						R.color.red)), i, i + keyword.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.a.setText(style);
			}
		}
		
		return convertView;
	}

	/**
	 * 搜索关键字,用于变色
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
