/*
 * Builds commission rows from Commission records, each showing the customer name, up to three
 * phone numbers, room, fund types, deal date, total price and three commission amounts. The first
 * row also carries a header view built from the stats list and statusIndex. Callers set the shared
 * state through setStats, setStatusIndex, setKeyword, setHighlight and setTeam, and bind reads all
 * of it for every row. When highlighting is on, the first match of the keyword in the name and
 * phone texts is coloured red.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.ui.FundInfoViews;
import com.kakao.topsales.vo.Commission;
import com.kakao.topsales.vo.CommissionStat;
import com.kakao.topsales.vo.CommissionTeam;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.List;

public class CommissionAdapter extends BaseListAdapter<Commission> {

	public CommissionAdapter(Context c, Handler h) {
		super(c, h);
	}

	/**
	 * Every child view is looked up once at inflation and kept here, and the holder travels with
	 * the row as its tag.
	 */
	protected class CommissionViewHolder {
		private TextView phoneText, phone2Text, phone3Text, customerNameText,
				roomText, typeText, dealDateText, dealPriceText,
				baseCommissionText, waitCommissionText,
				reversedCommissionText, consultLabel, consultNameText;
		private LinearLayout headerLayout;
		private RelativeLayout consultLayout;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		CommissionViewHolder viewHolder;
		if (convertView == null) {
			// ViewHolder
			viewHolder = new CommissionViewHolder();

			// Item View
			convertView = inflater.inflate(R.layout.item_commission, null);
			viewHolder.customerNameText = (TextView) convertView
					.findViewById(R.id.tv_custom_name);
			viewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.tv_custom_tel);
			viewHolder.phone2Text = (TextView) convertView
					.findViewById(R.id.tv_custom_tel2);
			viewHolder.phone3Text = (TextView) convertView
					.findViewById(R.id.tv_custom_tel3);

			viewHolder.roomText = (TextView) convertView
					.findViewById(R.id.tv_room_num);
			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.tv_type);
			viewHolder.dealDateText = (TextView) convertView
					.findViewById(R.id.tv_deal_date);
			viewHolder.dealPriceText = (TextView) convertView
					.findViewById(R.id.tv_deal_price);
			viewHolder.baseCommissionText = (TextView) convertView
					.findViewById(R.id.tv_basic_com);
			viewHolder.waitCommissionText = (TextView) convertView
					.findViewById(R.id.tv_todo_com);
			viewHolder.reversedCommissionText = (TextView) convertView
					.findViewById(R.id.tv_pre_com);
			viewHolder.headerLayout = (LinearLayout) convertView
					.findViewById(R.id.header_rl);

			viewHolder.consultLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_consult);
			viewHolder.consultLabel = (TextView) convertView
					.findViewById(R.id.tv_consult_label);
			viewHolder.consultNameText = (TextView) convertView
					.findViewById(R.id.tv_consult_name);
			convertView.setTag(viewHolder);
		}
		bind(getItem(position), (CommissionViewHolder) convertView.getTag(),
				position);

		return convertView;
	}

	private void bind(Commission t, CommissionViewHolder viewHolder, int pos) {
		// Only position 0 shows the header. Its content is rebuilt on each bind so it reflects the
		// current stats and statusIndex. Other rows hide the container because a recycled first
		// row may still hold a header.
		if (pos == 0) {
			viewHolder.headerLayout.removeAllViews();
			viewHolder.headerLayout
					.addView(FundInfoViews.createCommissionHeaderView(context,
							inflater, stats, statusIndex));
			viewHolder.headerLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.headerLayout.setVisibility(View.GONE);
		}

		// An empty phone number hides its text view, so a customer with only one number shows one
		// line.
		highlightText(viewHolder.phoneText, t.getCustomerPhone(), keyword);
		highlightText(viewHolder.phone2Text, t.getCustomerPhone2(), keyword);
		highlightText(viewHolder.phone3Text, t.getCustomerPhone3(), keyword);

		highlightText(viewHolder.customerNameText, t.getCustomerName(), keyword);
		viewHolder.roomText.setText(StringUtil.nullToEmpty(t.getRoomTitle()));
		viewHolder.typeText.setText(StringUtil.nullToEmpty(t
				.getCustomerFundTypes_Show()));
		// The raw time string is reformatted into the yyyy年MM月dd日 pattern by DateUtil.
		viewHolder.dealDateText.setText(DateUtil.formatDate(
				StringUtil.nullToEmpty(t.getToTheTime()), "yyyy年MM月dd日"));
		// Each amount becomes a string by concatenation with "", is formatted by formatMoneyText,
		// and gets " 元" appended.
		viewHolder.dealPriceText.setText(NumberFormatUtils
				.formatMoneyText(StringUtil.nullToEmpty("" +t.getTotalPrice())) + " 元");
		viewHolder.baseCommissionText.setText(NumberFormatUtils
				.formatMoneyText(StringUtil.nullToEmpty( ""
						+ t.getBaseCommission())) + " 元");
		viewHolder.waitCommissionText.setText(NumberFormatUtils
				.formatMoneyText(StringUtil.nullToEmpty("" +t.getWaitGrantCommission())) + " 元");
		viewHolder.reversedCommissionText.setText(NumberFormatUtils
				.formatMoneyText(StringUtil.nullToEmpty( "" +t.getReversedCommission())) + " 元");

		// Consultant details are hidden when the team is the user's own role. Otherwise the label
		// is the team title and the consultant name goes through truncate with a limit of 6.
		if (team.isIsSelfRole()) {
			viewHolder.consultLayout.setVisibility(View.GONE);
		} else {
			viewHolder.consultLayout.setVisibility(View.VISIBLE);
			viewHolder.consultLabel.setText(team.getTitle());
			viewHolder.consultNameText.setText(StringUtil.truncate(
					StringUtil.nullToEmpty(t.getConsultantName()), 6));
		}

	}

	public void setStats(List<CommissionStat> stats) {
		this.stats = stats;
	}

	/**
	 * Defaults are an empty keyword, status index 0 and highlighting off, so rows show plain text
	 * until the setters change them.
	 */
	private String keyword = "";
	private int statusIndex = 0;
	private boolean highlightEnabled;
	List<CommissionStat> stats;
	CommissionTeam team;

	public void setStatusIndex(int statusIndex) {
		this.statusIndex = statusIndex;
	}

	/**
	 * Hides the view and leaves its old text when text is null or empty. Otherwise the text is
	 * shown plain unless highlighting is enabled and key is non-empty; then only the first
	 * occurrence found by indexOf gets a red span. Example: text "13800001234" with key "0000"
	 * gives start 3 and end 7, so characters 3 to 6 are coloured.
	 */
	public void highlightText(TextView view, String text, String key) {
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		if (text == null || text.equals("")) {
			return;
		}

		if (highlightEnabled) {
			if (key == null || key.equals("")) {
				view.setText(text);
				return;
			}
			int start = text.indexOf(key);
			if (start >= 0) {
				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				// SPAN_EXCLUSIVE_INCLUSIVE only affects text inserted at the span edges, and the
				// displayed text is never edited here, so only the start and end range matter.
				builder.setSpan(
						new ForegroundColorSpan(context.getResources()
								.getColor(R.color.red)), start, start
								+ key.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				view.setText(builder);
			} else {
				view.setText(text);
			}
		} else {
			view.setText(text);
		}

	}

	public void setHighlight(boolean enabled) {
		highlightEnabled = enabled;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setTeam(CommissionTeam team) {
		this.team = team;
	}
}
