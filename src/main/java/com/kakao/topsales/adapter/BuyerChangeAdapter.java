/*
 * Renders buyer (or tenant) rows in two layouts: change mode, where isChangeMode is true, and
 * detail mode. The caller sets isChangeMode and tradeTypeId before rows are bound. bindView first
 * writes the original buyer details with highlight type 1. It then sets headings, the address row
 * and divider visibility from the mode, the row position and the trade type. Finally it styles the
 * state badge and text colours by the buyer's state. For a modified buyer whose getBuyer() is
 * non-null, the details are written again from that nested buyer with type 2, replacing the
 * original values. Only row 0 shows the address, extra phones and the more icon.
 */
package com.kakao.topsales.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.vo.tradeInfo.Buyer;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;

public class BuyerChangeAdapter extends BaseListAdapter<Buyer> {

	/**
	 * Read on every bind; switches between the change-mode title bar and the detail-mode header
	 * text.
	 */
	public boolean isChangeMode;
	/**
	 * Compared against TradeType ids on every bind, so it has to be non-null before the list is
	 * drawn. It chooses 承租人 or 买受人 wording and the special Ticket layout for the first row.
	 */
	public String tradeTypeId;

	public BuyerChangeAdapter(Context context, Handler handler) {
		super(context, handler);
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row and caches all its child views in the tag once; recycled rows reuse
		// that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_buyer_change, null);
			BuyerChangeViewHolder viewHolder = new BuyerChangeViewHolder();
			viewHolder.stateText = (TextView) convertView
					.findViewById(R.id.tv_buyer_state);
			viewHolder.nameLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_name);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_buyer_name);
			viewHolder.cardLabel = (TextView) convertView
					.findViewById(R.id.tv_card_label);
			viewHolder.sexText = (TextView) convertView
					.findViewById(R.id.tv_buyer_sex);
			viewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.tv_buyer_phone);
			viewHolder.idNumberLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_buyer_id_number);
			viewHolder.idNumberText = (TextView) convertView
					.findViewById(R.id.tv_buyer_number);
			viewHolder.addressLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_buyer_address);
			viewHolder.addressText = (TextView) convertView
					.findViewById(R.id.tv_buyer_address);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.tv_buyer_title);
			viewHolder.phone2Layout = (RelativeLayout) convertView
					.findViewById(R.id.rl_phone2);
			viewHolder.phone3Layout = (RelativeLayout) convertView
					.findViewById(R.id.rl_phone3);
			viewHolder.changeTitleLayout = (LinearLayout) convertView.findViewById(R.id.rl_change_title);
			viewHolder.phone2Text = (TextView) convertView
					.findViewById(R.id.tv_buy_phone2);
			viewHolder.phone3Text = (TextView) convertView
					.findViewById(R.id.tv_buy_phone3);
			viewHolder.headerText = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.line3 = convertView.findViewById(R.id.view_line3);
			viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_more);
			viewHolder.lineUnderName = convertView.findViewById(R.id.line_under_buy_name);
			viewHolder.lineUnderName2 = convertView.findViewById(R.id.line_under_buy_name2);
			viewHolder.line1 = convertView.findViewById(R.id.view_line1);
			convertView.setTag(viewHolder);
		}
		Buyer buyer = getItem(position);
		BuyerChangeViewHolder viewHolder = (BuyerChangeViewHolder) convertView.getTag();
		bindView(buyer, viewHolder, position);
		return convertView;
	}

	/**
	 * Views are recycled, so every branch sets visibility for each view it controls instead of
	 * relying on the layout defaults.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void bindView(Buyer buyer, BuyerChangeViewHolder viewHolder, int position) {
		// Writes the original details first, so a Modify row with a nested buyer can overwrite
		// them afterwards.
		bindBuyerDetails(buyer, viewHolder, 1, position);
		viewHolder.stateText.setText(buyer.getState().getValue());
		//判断是变更还是详情中
		if (isChangeMode) {
			// In change mode the first row gets the address block and an unnumbered title. Later
			// rows hide the address and are numbered from position+1, so row 1 reads 买受人2信息.
			if (position == 0) {
				viewHolder.addressLayout.setVisibility(View.VISIBLE);
				viewHolder.line3.setVisibility(View.VISIBLE);
				viewHolder.titleText.setText(tradeTypeId.equals(TradeType.Lease.getId())?"承租人信息":"买受人信息");
			} else {
				viewHolder.addressLayout.setVisibility(View.GONE);
				viewHolder.line3.setVisibility(View.GONE);
				viewHolder.titleText.setText(tradeTypeId.equals(TradeType.Lease.getId())?"承租人"+(position+1)+"信息":"买受人"+(position+1)+"信息");
			}
			// Change mode always uses the separate title layout and hides the plain header.
			viewHolder.headerText.setVisibility(View.GONE);
			viewHolder.changeTitleLayout.setVisibility(View.VISIBLE);
			viewHolder.line1.setVisibility(View.VISIBLE);
		} else {
			// In detail mode the first row's look depends on the trade type: Ticket drops the
			// header and address, and every other type shows both.
			if (position == 0) {
				if (tradeTypeId.equals(TradeType.Ticket.getId())) {
					viewHolder.headerText.setVisibility(View.GONE);
					viewHolder.line1.setVisibility(View.VISIBLE);
					// Pushes the divider down by 10dp so it takes the place of the hidden header
					// as the top separator.
					ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) viewHolder.line1.getLayoutParams();
					marginParams.topMargin = ScreenUtils.dpToPx(10.0F);
					viewHolder.line1.setLayoutParams(marginParams);
					viewHolder.addressLayout.setVisibility(View.GONE);
				} else {
					viewHolder.headerText.setVisibility(View.VISIBLE);
					viewHolder.line1.setVisibility(View.GONE);
					viewHolder.addressLayout.setVisibility(View.VISIBLE);
					viewHolder.headerText.setText(tradeTypeId.equals(TradeType.Lease.getId())?"承租人信息":"买受人信息");
				}
			} else {
				// Rows after the first never show an address. Their header is numbered from
				// position+1, so row 2 reads 承租人3信息 for a lease.
				viewHolder.addressLayout.setVisibility(View.GONE);
				viewHolder.headerText.setVisibility(View.VISIBLE);
				viewHolder.line1.setVisibility(View.GONE);
				if (tradeTypeId.equals(TradeType.Lease.getId())) {
					viewHolder.headerText.setText("承租人"+(position+1)+"信息");
				} else {
					viewHolder.headerText.setText("买受人"+(position+1)+"信息");
				}
			}
			// Detail mode never shows the change title layout.
			viewHolder.changeTitleLayout.setVisibility(View.GONE);
		}
		
		// mutate() gives this row its own drawable state, so setting the stroke colour below does
		// not recolour badges on other rows that share the same background.
		GradientDrawable drawable = (GradientDrawable) viewHolder.stateText.getBackground().mutate();
		switch (buyer.getState()) {
		// An unchanged buyer shows no badge and uses the normal dark text colours.
		case Normal:
			viewHolder.stateText.setVisibility(View.GONE);
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.black_2));
			viewHolder.cardLabel.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.idNumberText.setTextColor(context.getResources().getColor(R.color.black_2));
			break;
		// An added buyer gets a red badge and red stroke while its text keeps the normal colours.
		case Add:
			viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.stateText.setVisibility(View.VISIBLE);
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.black_2));
			viewHolder.cardLabel.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.idNumberText.setTextColor(context.getResources().getColor(R.color.black_2));
			drawable.setStroke(1, context.getResources().getColor(R.color.red));
			break;
		// A deleted buyer gets a grey badge, and its name, phone and ID text are dimmed to the
		// lighter grey.
		case Del:
			viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.black_2));
			viewHolder.stateText.setVisibility(View.VISIBLE);
			drawable.setStroke(1, context.getResources().getColor(R.color.black_2));
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black_3));
			viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.black_3));
			viewHolder.cardLabel.setTextColor(context.getResources().getColor(R.color.black_3));
			viewHolder.idNumberText.setTextColor(context.getResources().getColor(R.color.black_3));
			break;
		// A modified buyer gets a blue badge and blue stroke.
		case Modify:
			viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.blue));
			viewHolder.stateText.setVisibility(View.VISIBLE);
			drawable.setStroke(1, context.getResources().getColor(R.color.blue));
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.black_2));
			viewHolder.cardLabel.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.idNumberText.setTextColor(context.getResources().getColor(R.color.black_2));
			// When the changed values are present, they are rebound with type 2 over the
			// originals; when they are absent, the original values stay.
			if (buyer.getBuyer() != null) {
				bindBuyerDetails(buyer.getBuyer(), viewHolder, 2, position);
			}
			break;
		default:
			break;
		}
		// setBackground needs API 16, which is why the method is annotated for Jelly Bean.
		viewHolder.stateText.setBackground(drawable);
	}

	//type为1时显示原信息，为2时显示变更后的信息
	private void bindBuyerDetails(Buyer buyer, BuyerChangeViewHolder viewHolder, int type, int position) {
		// Each value goes through FormViewUtils.setHighlightText with the type, and nulls become
		// empty strings first.
		FormViewUtils.setHighlightText(viewHolder.nameText,
				StringUtil.nullToEmpty(buyer.getBuyerName()), type);
		FormViewUtils.setHighlightText(viewHolder.sexText,
				StringUtil.nullToEmpty(buyer.getSex()), type);
		FormViewUtils.setHighlightText(viewHolder.phoneText,
				StringUtil.nullToEmpty(buyer.getPhone()), type);
		FormViewUtils.setHighlightText(viewHolder.idNumberText,
				StringUtil.nullToEmpty(buyer.getIDCardNo()), type);
		// Only the first buyer shows the address, the second and third phones and the more icon.
		// Every other row hides all of these, so a recycled first-row view cannot leak them into
		// later rows.
		if (position == 0) {
			FormViewUtils.setHighlightText(viewHolder.addressText,
					StringUtil.nullToEmpty(buyer.getAddress()), type);
			bindExtraPhones(viewHolder, StringUtil.nullToEmpty(buyer.getPhone2()), 
					StringUtil.nullToEmpty(buyer.getPhone3()));
			viewHolder.moreIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.phone2Layout.setVisibility(View.GONE);
			viewHolder.phone3Layout.setVisibility(View.GONE);
			viewHolder.moreIcon.setVisibility(View.GONE);
		}
	
	}

	/**
	 * Shows each extra phone row only when its number is non-empty and hides it otherwise. A null
	 * or empty number therefore leaves no blank line.
	 */
	private void bindExtraPhones(
			BuyerChangeViewHolder viewHolder, String phone2, 
			String phone3) {
		// The values are already null-safe from the caller, and this check treats null and empty
		// the same way again.
		if ("".equals(StringUtil.nullToEmpty(phone2))) {
			//如果没有第二个电话
			viewHolder.phone2Layout.setVisibility(View.GONE);
	     } else {
	    	//如果有第二个电话
	    	viewHolder.phone2Layout.setVisibility(View.VISIBLE);
			viewHolder.phone2Text.setText(phone2);
		}
	   if ("".equals(StringUtil.nullToEmpty(phone3))) {
		  //如果没有第三个电话
		viewHolder.phone3Layout.setVisibility(View.GONE);
	   } else {
		  //如果有第三个电话
		viewHolder.phone3Layout.setVisibility(View.VISIBLE);
		viewHolder.phone3Text.setText(phone3);
	}

	}

	/**
	 * Holds the child views looked up once per inflated row and reused on every bind.
	 */
	protected class BuyerChangeViewHolder {
		private TextView stateText;
		private RelativeLayout nameLayout;
		private TextView nameText;
		private TextView cardLabel;
		private TextView sexText;
		private TextView phoneText;
		private RelativeLayout idNumberLayout;
		private TextView idNumberText;
		private RelativeLayout addressLayout;
		private TextView addressText;
		private TextView titleText;
		private RelativeLayout phone2Layout;
		private RelativeLayout phone3Layout;
		private LinearLayout changeTitleLayout;
		private TextView phone2Text;
		private TextView phone3Text;
		private TextView headerText;
		private View line3;
		private ImageView moreIcon;
		private View lineUnderName;
		private View lineUnderName2;
		private View line1;
	}

}
