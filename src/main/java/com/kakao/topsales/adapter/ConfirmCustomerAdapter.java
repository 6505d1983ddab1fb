/*
 * Lists customers awaiting confirmation with phone, name, send time and a state badge. When a
 * search keyword is set, the first occurrence of it in the phone and in the name is coloured red.
 * The badge is chosen first by the rebut flag and then by the audit value. Each choice sets the
 * badge's background, text, colour and text size together. Row views are inflated once and reused
 * through a holder in the tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.QueRenKehu;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.StringUtil;

public class ConfirmCustomerAdapter extends BaseListAdapter<QueRenKehu> {

	public ConfirmCustomerAdapter(Context context, Handler handler) {
		super(context, handler);
	}


	/**
	 * The keyword is empty by default, which shows plain text. getItemView reads it on each bind,
	 * so setKeyword affects rows bound afterwards.
	 */
	private String keyword="";

	public void setKeyword(String keyword){
		this.keyword=keyword;
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ConfirmViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_index_body_ke_look, null);
			holder = new ConfirmViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ConfirmViewHolder) convertView.getTag();
		}

		QueRenKehu queRenKe = getItem(position);

		// With no keyword, both fields are set as plain strings and no spans are built.
		if(StringUtil.isEmpty(keyword)){
			holder.phoneText.setText(StringUtil.safeString(queRenKe.getF_Phone()));
			holder.customerNameText.setText(StringUtil.safeString(queRenKe.getF_CustomerName()));
		}else{
			//手机号 搜索关键字设置高亮
			String f_phone = StringUtil.safeString(queRenKe.getF_Phone());
			SpannableStringBuilder phoneBuilder = new SpannableStringBuilder(f_phone);
			// Only the first match is marked. For example, keyword "13" in "13813" starts at index
			// 0, so the span covers indexes 0 to 2. A phone without the keyword is shown
			// uncoloured.
			int start = f_phone.indexOf(keyword);
			if(start >= 0){
				ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
				phoneBuilder.setSpan(redSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			holder.phoneText.setText(phoneBuilder);
			//客户名 搜索关键字设置高亮
			String f_CustomerName = StringUtil.safeString(queRenKe.getF_CustomerName());
			SpannableStringBuilder builder = new SpannableStringBuilder(f_CustomerName);
			// The name is matched the same way, and indexOf compares characters exactly, so the
			// match is case-sensitive.
			int start1 = f_CustomerName.indexOf(keyword);
			if(start1 >= 0){
				ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
				builder.setSpan(redSpan, start1, start1 + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			holder.customerNameText.setText(builder);
		}
		holder.timeText.setText(DateUtil2.formatTime(queRenKe.getF_SendTime()));
		// A rebut value of 1 takes priority, and the badge shows rebut whatever the audit value
		// is.
		if(queRenKe.getF_IsRebut() == 1){
			holder.stateText.setBackgroundResource(R.drawable.reject_bg);
			holder.stateText.setText(R.string.kk_rebut);
			holder.stateText.setTextColor(context.getResources().getColor(R.color.red));
			holder.stateText.setTextSize(10);
		}else {
			// An audit value of -1 gives a white background with grey text at size 13. Values 1
			// and 0 use the pass and refuse badges at size 10.
			if(queRenKe.getF_IsAudite() == -1){
				holder.stateText.setBackgroundResource(R.color.kk_white);
				holder.stateText.setText(R.string.kk_not_audit);
				holder.stateText.setTextColor(context.getResources().getColor(R.color.gray666));
				holder.stateText.setTextSize(13);
			}else if(queRenKe.getF_IsAudite() == 1){
				holder.stateText.setBackgroundResource(R.drawable.pass_bg);
				holder.stateText.setText(R.string.kk_pass);
				holder.stateText.setTextColor(context.getResources().getColor(R.color.green));
				holder.stateText.setTextSize(10);
			}else if(queRenKe.getF_IsAudite() == 0){
				holder.stateText.setBackgroundResource(R.drawable.reject_bg);
				holder.stateText.setText(R.string.kk_refuse);
				holder.stateText.setTextColor(context.getResources().getColor(R.color.red));
				holder.stateText.setTextSize(10);
			}
		}
		return convertView;
	}
	
	/**
	 * Finds the row's child views once, in the constructor, when the row is inflated.
	 */
	public static class ConfirmViewHolder {
		TextView stateText;
		TextView phoneText;
		RelativeLayout rootLayout;
		TextView customerNameText;
		TextView timeText;
		public ConfirmViewHolder(View convertView){
			stateText=(TextView)convertView.findViewById(R.id.tv_state);
			phoneText=(TextView)convertView.findViewById(R.id.tv_phone);
			rootLayout=(RelativeLayout)convertView.findViewById(R.id.lv);
			customerNameText=(TextView)convertView.findViewById(R.id.tv_customer_name);
			timeText=(TextView)convertView.findViewById(R.id.tv_time);

		}
	}
	


}
