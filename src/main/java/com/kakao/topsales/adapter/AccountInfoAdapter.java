/*
 * Binds each account entry to a reusable row view. The row shows the name and phone, a status
 * label whose text, colour and back arrow depend on the entry's status string, and one of two
 * dividers chosen by whether the row is last. A row view is inflated once, its child views are
 * cached in a holder stored as the view's tag, and the row is then rebound on every call.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.AccountInfoEntity;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

/**
 * 账号管理模块适配器
 */
public class AccountInfoAdapter extends BaseListAdapter<AccountInfoEntity>{

	public AccountInfoAdapter(Context context, Handler handler) {
		super(context, handler);
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder viewHolder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_account_info, null);
			viewHolder = new AccountViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_account_name);
			viewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_account_number);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_account_status);
			viewHolder.backIcon=(ImageView)convertView.findViewById(R.id.imag_back_icon);
			viewHolder.firstLine = convertView.findViewById(R.id.line_1);
			viewHolder.secondLine = convertView.findViewById(R.id.line_2);
			convertView.setTag(viewHolder);
		}
		// A newly inflated row has its holder set as the tag just above, so reading the tag back
		// here serves both new and recycled rows.
		viewHolder = (AccountViewHolder) convertView.getTag();
		AccountInfoEntity accountInfoEntity =  (AccountInfoEntity) getItem(position);
		viewHolder.nameText.setText(accountInfoEntity.getF_RealName());
		viewHolder.numberText.setText(accountInfoEntity.getF_CellPhone());
		if(accountInfoEntity!=null){
			//判断状态显示
			viewHolder.statusText.setText("");
			// The label and arrow are reset before the status checks because the row may be
			// recycled from another entry. A row that showed the arrow for one entry must not keep
			// it for the next.
			viewHolder.backIcon.setVisibility(View.GONE);
			if(accountInfoEntity.getState_Show()!=null&&accountInfoEntity.getState_Show() != ""){
				// Only these three exact status strings change the status text, its colour and the
				// back arrow. For any other value the text stays empty and the arrow hidden.
				if(accountInfoEntity.getState_Show().equals("已禁用")){
					viewHolder.statusText.setText("已禁用");
					viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.already_forbidden));
					viewHolder.backIcon.setVisibility(View.GONE);
				}else if(accountInfoEntity.getState_Show().equals("申请禁用")){
					viewHolder.statusText.setText("申请禁用");
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.apply_to_forbidden));
                    viewHolder.backIcon.setVisibility(View.VISIBLE);
				}else if(accountInfoEntity.getState_Show().equals("审核中")){
					viewHolder.statusText.setText("审核中");
					viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.in_forbidden_ing));
					viewHolder.backIcon.setVisibility(View.GONE);
				}
			}
			// Rows before the last show the first divider, and the last row shows the second.
			// This runs for every row, whatever its status.
			if(position < getCount() - 1){
				// For example, with 5 entries, positions 0 to 3 take this branch and position 4
				// takes the else branch.
				viewHolder.firstLine.setVisibility(View.VISIBLE);
				viewHolder.secondLine.setVisibility(View.GONE);
			}else {
				viewHolder.firstLine.setVisibility(View.GONE);
				viewHolder.secondLine.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	protected class AccountViewHolder{
		private TextView nameText;
		private TextView numberText;
		private TextView statusText;
		private ImageView backIcon;
		private View firstLine, secondLine;
	}
}
