/*
 * Renders an audit history as a timeline list. The row at position 0 uses blue text and line with
 * a green circle, while later rows use the audit line colour and a grey circle. The first row's
 * result turns red when its status equals the failure string. Each row also shows a month-day and
 * an hour-minute cut from the audit time, the audit info, the status, an optional remark and an
 * optional picture strip. getItemView inflates or reuses the row and hands the holder to bindItem.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.AuditLogInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * 审核历史适配器
 * 
 */
public class AuditLogAdapter extends BaseListAdapter<AuditLogInfo> {
	/**
	 * This string is compared exactly against the first row's audit status to choose red result
	 * text.
	 */
	private String failedStatus = "审核不通过";
	
	public AuditLogAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		AuditViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.audit_log_list_item, null);
			holder = new AuditViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.lineView = (View) convertView.findViewById(R.id.view_line);
			holder.circleIcon = (ImageView) convertView.findViewById(R.id.img_circle);
			holder.auditNameText = (TextView) convertView.findViewById(R.id.tv_audit_name);
			holder.auditRoleText = (TextView) convertView.findViewById(R.id.tv_audit_role);
			holder.resultText = (TextView) convertView.findViewById(R.id.tv_audit_result);
			holder.remarkText = (TextView) convertView.findViewById(R.id.tv_audit_remark);
			holder.picView = (SelectPicView) convertView.findViewById(R.id.select_pic_view);
			convertView.setTag(holder);
		}
		// A newly inflated row has its tag set just above, so this one read covers both new and
		// recycled rows.
		holder = (AuditViewHolder) convertView.getTag();
		AuditLogInfo info = getItem(position);
		bindItem(info,holder,position);
		return convertView;
	}
	
	//绑定数据
	private void bindItem(AuditLogInfo info,AuditViewHolder holder, int position){
		//颜色
		int color = 0;
		// Both the colour and the circle background depend only on position, not on the entry.
		// Both are set on every bind, so a recycled row takes the look of its new position.
		int bgColor = 0;
		if(position == 0){
			color = context.getResources().getColor(R.color.blue);
		}else {
			color = context.getResources().getColor(R.color.audit_line_color);
		}
		//背景色
		if(position == 0){
			bgColor = R.drawable.btn_green_circle_bg;
		}else {
			bgColor = R.drawable.btn_grey_circle_bg;
		}
		
		//设置
		holder.dateText.setTextColor(color);
		holder.timeText.setTextColor(color);
		holder.lineView.setBackgroundColor(color);
		holder.circleIcon.setBackgroundResource(bgColor);
		holder.auditNameText.setTextColor(color);
		holder.auditRoleText.setTextColor(color);
		
		// safeString is applied before the equals call. Only position 0 can turn red, so failed
		// entries further down keep the normal row colour.
		if(position == 0 && StringUtil.safeString(info.getAuditStatus()).equals(failedStatus)){
			holder.resultText.setTextColor(context.getResources().getColor(R.color.red_color));
		}else {
			holder.resultText.setTextColor(color);
		}
		
		//数据绑定
		String date = StringUtil.nullToEmpty(info.getAuditTime());
		// This expects a time shaped like yyyy-MM-dd HH:mm. Indexes 5 to 10 give MM-dd, and a
		// string shorter than 10 characters leaves the date empty.
		if(!TextUtils.isEmpty(date) && date.length() >= 10){
			holder.dateText.setText(date.subSequence(5, 10));
		}else {
			holder.dateText.setText("");
		}
		// The 16-character minimum keeps subSequence(11, 16) in range. A date-only value of 10
		// characters shows a date with an empty time.
		if(!TextUtils.isEmpty(date) && date.length() >= 16){
			holder.timeText.setText(date.subSequence(11, 16));
		}else {
			holder.timeText.setText("");
		}
		holder.auditNameText.setText(StringUtil.nullToEmpty(info.getAuditInfo()));
		holder.resultText.setText(StringUtil.nullToEmpty(info.getAuditStatus()));
		String remark = StringUtil.nullToEmpty(info.getRemark());
		// An empty remark hides the remark line rather than showing the "备注: " prefix alone.
		if(remark.equals("")){
			holder.remarkText.setVisibility(View.GONE);
		}else {
			holder.remarkText.setVisibility(View.VISIBLE);
			holder.remarkText.setText("备注: " +remark);
		}

		// A null picture list and an empty one both hide the picture view. Otherwise the URLs are
		// passed on with false as the second argument.
		if(info.getPicUrls() == null || info.getPicUrls().size() == 0){
			holder.picView.setVisibility(View.GONE);
		}else{
			holder.picView.setVisibility(View.VISIBLE);
			holder.picView.setPictures(info.getPicUrls(), false);
		}
	}
	
	//ViewHolder
	protected class AuditViewHolder{
		private TextView dateText;
		private TextView timeText;//时间
		private View lineView;//线
		private ImageView circleIcon;//圆圈
		private TextView auditNameText;//审核人名字
		private TextView auditRoleText;//审核人角色
		private TextView resultText;//审核结果
		private TextView remarkText;//备注
		private SelectPicView picView;
		
	}
}
