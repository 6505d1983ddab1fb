/*
 * Shows every buyer except the first as a list row. getCount reports one fewer than the backing
 * list, and getItemView reads the item at position+1, so row 0 shows the second buyer. Each row is
 * inflated once and its views are cached in a BuyerViewHolder kept as the view tag. bindView then
 * fills in the heading, name, ID number, gender and first phone, turning null strings into empty
 * text.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

//买受人列表的适配器
public class BuyerAdapter extends
		BaseListAdapter<BuyerInfo> {

	public BuyerAdapter(Context context, Handler handler) {
		super(context, handler);
	}



	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in the tag, so the lookups run only for new
		// rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_buyer, null);
			BuyerViewHolder viewHolder = new BuyerViewHolder();
			viewHolder.titleLine = (TextView) convertView.findViewById(R.id.tv_title_line);
			viewHolder.buyTitle = (TextView) convertView.findViewById(R.id.tv_buy_title);
			viewHolder.buyName = (TextView) convertView.findViewById(R.id.tv_buy_name);
			viewHolder.sexText = (TextView) convertView.findViewById(R.id.tv_buy_sex);
			viewHolder.phoneText =  (TextView) convertView.findViewById(R.id.tv_buy_phone);
			viewHolder.identityText = (TextView) convertView.findViewById(R.id.tv_buy_identity);
			viewHolder.idNumberInput =  (EditText) convertView.findViewById(R.id.et_buy_identity);
			convertView.setTag(viewHolder);
		}
		// Shifts by one because getCount leaves out the first buyer: row 0 reads item 1, row 1
		// reads item 2.
		BuyerInfo buyerInfo = getItem(position+1);//取第二个以下的买受人信息
		BuyerViewHolder viewHolder = (BuyerViewHolder) convertView.getTag();
		bindView(buyerInfo, viewHolder, position);
		return convertView;
	}
	
	@Override
	public int getCount() {	
		// Leaves the first buyer out of the row count, so a list of three buyers yields two rows.
		return super.getCount()-1;
	}
	
	private void bindView(BuyerInfo buyerInfo, BuyerViewHolder viewHolder, int position) {
		// Adds two to match the shifted item, so row 0 is headed 买受人2 and row 1 is headed 买受人3.
		viewHolder.buyTitle.setText("买受人" + (position + 2));
		viewHolder.buyName.setText(StringUtil.nullToEmpty(buyerInfo.getBuyersName()));
		viewHolder.idNumberInput.setText(StringUtil.nullToEmpty(buyerInfo.getIdNumber()));
		viewHolder.sexText.setText(buyerInfo.getGenderStr());
		viewHolder.phoneText.setText(StringUtil.nullToEmpty(buyerInfo.getPhone1()));
	}
	
	/**
	 * Caches the row's child views so binding skips findViewById on recycled rows.
	 */
	protected class BuyerViewHolder {
		private TextView titleLine;//横线
		private TextView buyTitle;//标题
		private TextView buyName;//姓名
		private TextView sexText;//性别
		private TextView phoneText;//电话
		private TextView identityText;//身份证(护照)
		private EditText idNumberInput;//身份证号码(护照号码)
		
	}
}
