/*
 * Builds the rows of a trade to-do list from TradeTodoInfo items. Each row shows the customer name
 * with the keyword highlighted, a phone or room line chosen by trade type, the handle time, a
 * colored trade status badge and a colored audit status. When categories is set, row 0 also
 * carries a header for the first category that has items; without it the header is hidden and only
 * row 0 drops its divider. tranType and keyword are read at bind time, so their setters take
 * effect on the next bind.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.Categories;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.List;

public class TradeTodoAdapter extends BaseListAdapter<TradeTodoInfo> {

	/**
	 * Passed to TradeTodoInfo.tranType2Str to get the status text shown in the badge.
	 */
	private int tranType = 0;
	/**
	 * Text to highlight in names and phones; null or empty turns highlighting off.
	 */
	private String keyword = null;
	private List<Categories> categories = null;


	public TradeTodoAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setTranType(int tranType) {
		this.tranType = tranType;
	}

	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent) {
		TradeTodoViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_tops_broker_list, null);
			holder = new TradeTodoViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TradeTodoViewHolder) convertView.getTag();
		}

		TradeTodoInfo tradeTodoInfo = getItem(position);

		// This branch reads entries 0 and 1, so categories must hold at least two.
		if (this.categories != null) {
			final Categories first = categories.get(0);
			final Categories second = categories.get(1);

			// The header is made visible for every row here; only row 0 sets its text and may hide
			// it again.
			holder.sortTitleLayout.setVisibility(View.VISIBLE);
			if (position == 0) {
				// Row 0 shows the first category with a positive count, checking the first and
				// then the second; if neither has items, the header is hidden.
				if (first.getTotalCount() > 0) {
					// The four listed titles get red text (#f64c48); any other title gets grey
					// (#b3b3b3).
					if ("审核中".equals(first.getTitle())
							|| "待审核".equals(first.getTitle())
							|| "待办".equals(first.getTitle())
							|| "未审核".equals(first.getTitle())) {
						holder.auditStatusText.setTextColor(android.graphics.Color
								.parseColor("#f64c48"));
					} else {
						holder.auditStatusText.setTextColor(android.graphics.Color
								.parseColor("#b3b3b3"));
					}
					// For example, title "待审核" with count 3 gives "待审核:3条".
					holder.auditStatusText.setText(StringUtil.safeString(first
							.getTitle() + ":")
							+ StringUtil.safeString(first.getTotalCount() + "") + "条");
				} else if (second.getTotalCount() > 0) {

					if ("审核中".equals(second.getTitle())
							|| "待审核".equals(second.getTitle())
							|| "待办".equals(second.getTitle())
							|| "未审核".equals(second.getTitle())) {
						holder.auditStatusText.setTextColor(android.graphics.Color
								.parseColor("#f64c48"));
					} else {
						holder.auditStatusText.setTextColor(android.graphics.Color
								.parseColor("#b3b3b3"));
					}

					holder.auditStatusText.setText(StringUtil.safeString(second
							.getTitle() + ":")
							+ StringUtil.safeString(second.getTotalCount() + "") + "条");
				} else {
					holder.sortTitleLayout.setVisibility(View.GONE);
				}

				holder.dividerLine.setVisibility(View.GONE);
			}
		} else {
			// Without categories, every row but the first shows the divider and the header stays
			// hidden.
			if (position == 0) {
				holder.dividerLine.setVisibility(View.GONE);
			} else {
				holder.dividerLine.setVisibility(View.VISIBLE);
			}
			holder.sortTitleLayout.setVisibility(View.GONE);
		}

		setHighlightText(holder.nameText, StringUtil.safeString(tradeTodoInfo.getCustomerName()));

		// The trade type is looked up in TradeDetailType by its value as a string, and
		// bindTradeInfo picks the phone or the room line by that type.
		bindTradeInfo(holder.phoneText, StringUtil.toDisplayText(tradeTodoInfo.getCustomerPhone()),
				StringUtil.toDisplayText(tradeTodoInfo.getRoomInfo()),
				TradeDetailType.getTypeByValue(tradeTodoInfo.getTranType() + ""));
		holder.createTimeText.setText(StringUtil.safeString(DateUtil.formatTime(tradeTodoInfo.getHandleTime())));

		// mutate() gives this view its own drawable state, so changing the stroke does not recolor
		// other rows sharing the same background; the background must be a GradientDrawable or the
		// cast throws ClassCastException.
		final GradientDrawable drawable = (GradientDrawable) holder.buyerStatusText.getBackground().mutate();
		String buyStatus = tradeTodoInfo.tranType2Str(tranType);
		// An empty status hides the badge. Otherwise the text starts blue and the switch picks
		// stroke and text color by status group; a status outside the cases keeps blue text and
		// its previous stroke.
		if (buyStatus.equals("")) {
			holder.buyerStatusText.setVisibility(View.GONE);
		} else {
			holder.buyerStatusText.setVisibility(View.VISIBLE);
			holder.buyerStatusText.setTextColor(context.getResources().getColor(R.color.blue));
			holder.buyerStatusText.setText(buyStatus);

			switch (buyStatus){
				case "认筹":
					// Every group uses a stroke width of 1 pixel.
					drawable.setStroke(1, context.getResources().getColor(R.color.orange));
					holder.buyerStatusText.setTextColor(context.getResources().getColor(R.color.orange));
					break;
				case "认购":
				case "认筹转认购":
					drawable.setStroke(1, context.getResources().getColor(R.color.deep_orange));
					holder.buyerStatusText.setTextColor(context.getResources().getColor(R.color.deep_orange));
					break;
				case "退筹":
				case "退房":
				case "退购":
					drawable.setStroke(1, context.getResources().getColor(R.color.black_3));
					holder.buyerStatusText.setTextColor(context.getResources().getColor(R.color.black_3));
					break;
				case "认筹变更":
				case "认购变更":
				case "成交变更":
					drawable.setStroke(1, context.getResources().getColor(R.color.blue));
					holder.buyerStatusText.setTextColor(context.getResources().getColor(R.color.blue));
					break;
				case "认筹转成交":
				case "认购转成交":
				case "成交":
					drawable.setStroke(1, context.getResources().getColor(R.color.red));
					holder.buyerStatusText.setTextColor(context.getResources().getColor(R.color.red));
					break;
				case "租赁":
					drawable.setStroke(1, context.getResources().getColor(R.color.green));
					holder.buyerStatusText.setTextColor(context.getResources().getColor(R.color.green));
					break;
			}
			// The mutated drawable is set back as the background once its stroke is chosen.
			holder.buyerStatusText.setBackgroundDrawable(drawable);

		}

        holder.dealStatusText.setText(StringUtil.safeString(tradeTodoInfo.getAuditStatus()));
		// The switch uses the same safeString result as the text; switching on a null String would
		// throw NullPointerException.
		switch (StringUtil.safeString(tradeTodoInfo.getAuditStatus())) {
		case "已拒绝":
			holder.dealStatusText.setTextColor(context.getResources().getColor(R.color.red));
			break;
		case "已撤销":
            holder.dealStatusText.setTextColor(context.getResources().getColor(R.color.red));
            break;
		case "待审核":
			holder.dealStatusText.setTextColor(context.getResources().getColor(R.color.black_2));
			break;
        case "已通过":
        	holder.dealStatusText.setTextColor(context.getResources().getColor(R.color.green));
            break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * AddTicket, SendbackTicket and ChangeTicket show the phone with the keyword highlighted;
	 * every other type shows the room as plain text.
	 */
	private void bindTradeInfo(TextView phoneText, String phone, String room, TradeDetailType currentType){
		switch (currentType){
			case AddTicket:
			case SendbackTicket:
			case ChangeTicket:
				setHighlightText(phoneText, phone);
				break;
			default:
				phoneText.setText(room);
				break;
		}
	}

	// Shows the content with the first occurrence of the keyword in red
	public void setHighlightText(TextView textView, String content){
		// Null or empty content clears the view and returns. For example, content "Wang Lei"
		// with keyword "Lei" gives start 5 and colors characters 5 to 8. SPAN_EXCLUSIVE_INCLUSIVE
		// also extends the color to text later inserted at the span's end.
		int start;
		if (content == null || content.equals("")){
			textView.setText(content);
			return;
		}

		// Highlighting needs a non-empty keyword; with none, or when the keyword is not in the
		// content, the text is shown plain.
		if (null != keyword && !keyword.equals("")){
			start = content.indexOf(keyword);

			if (start >= 0){
				SpannableStringBuilder builder = new SpannableStringBuilder(content);
				builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
						start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				textView.setText(builder);
			}else{
				textView.setText(content);
			}
		}else {
			textView.setText(content);
		}
	}

	/**
	 * Finds all row views once per inflated row; getItemView reuses it through the view's tag.
	 */
	public static class TradeTodoViewHolder {
		RelativeLayout sortTitleLayout;
		TextView auditStatusText;
		TextView nameText;
		TextView phoneText;
		TextView sexText;
		TextView buyerStatusText;
		TextView dealStatusText;
		TextView createTimeText;
		View dividerLine;

		public TradeTodoViewHolder(View view) {
			sortTitleLayout = (RelativeLayout) view
					.findViewById(R.id.rl_sort_title);
			auditStatusText = (TextView) view
					.findViewById(R.id.tv_audit_status);
			nameText = (TextView) view.findViewById(R.id.tv_name);
			sexText = (TextView) view.findViewById(R.id.tv_sex);
			buyerStatusText = (TextView) view.findViewById(R.id.tv_buyer_status);
			phoneText = (TextView) view.findViewById(R.id.tv_phone);
			dealStatusText = (TextView) view
					.findViewById(R.id.tv_deal_status);
			createTimeText = (TextView) view
					.findViewById(R.id.tv_create_time);
			dividerLine = (View) view.findViewById(R.id.line_1);
		}
	}

}
