/*
 * Shows SaleItem deals as rows of customer name, room and date, with a divider under each row.
 * Each field is read from getItems() at the given position, and a view holder is created once per
 * inflated row and kept in its tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.SaleItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ScreenUtils;

public class DealAdapter extends BaseListAdapter<SaleItem> {
	public DealAdapter(Context c, Handler h) {
		super(c, h);
	}

	@Override
	protected View getItemView(int pos, View convertView, ViewGroup parent) {
		View v = convertView;
		DealViewHolder viewHolder;
		if (v == null) {
			viewHolder = new DealViewHolder();
			v = LayoutInflater.from(context)
					.inflate(R.layout.item_deal, null);
			viewHolder.nameText =(TextView) v.findViewById(R.id.tv_name);
			viewHolder.roomText =(TextView) v.findViewById(R.id.tv_room_no);
			viewHolder.timeText =(TextView) v.findViewById(R.id.tv_time);
			viewHolder.lineText =(TextView) v.findViewById(R.id.tv_line);
			v.setTag(viewHolder);
		}else {
			viewHolder = (DealViewHolder) convertView.getTag();
		}
		
		viewHolder.nameText.setText(getItems().get(pos).getCustomerName());
		// A room exactly equal to the "--室" placeholder hides the room view. The text is still set
		// either way, so the view holds it if a later bind shows it again.
		if ("--室".equals(getItems().get(pos).getRoom())) {
			viewHolder.roomText.setVisibility(View.GONE);
		}else {
			viewHolder.roomText.setVisibility(View.VISIBLE);
		}
		viewHolder.roomText.setText(getItems().get(pos).getRoom());	
		 // Only the first 10 characters of F_Time are shown; for example, a 19-character timestamp
		 // is cut to its first 10. Shorter values clear the field.
		 if(getItems().get(pos).getF_Time().length()>=10){
			 viewHolder.timeText .setText(getItems().get(pos).getF_Time().subSequence(0, 10));
		}else {
			viewHolder.timeText .setText("");
		}
		 
		 RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.lineText.getLayoutParams();
			// The last row's divider has no left margin. Other rows start 15 dp in, scaled to
			// pixels by the screen density.
			if(pos == getCount()-1){ //最后一个元素
				params.leftMargin = 0;
			}else{
				params.leftMargin = (int) (15 * ScreenUtils.getDensity());
			}
			viewHolder.lineText.setLayoutParams(params);
			
		return v;
	}

	class DealViewHolder {
		private  TextView nameText,roomText,timeText,lineText;
	}
	
}
