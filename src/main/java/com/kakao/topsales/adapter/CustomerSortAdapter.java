/*
 * Binds customers to the same row layout as the customer list. The secondary line shows whichever
 * field matches the sort key passed to setFilterType. getItemView inflates or reuses a row with a
 * cached holder, and bindData fills it. bindData also reads the user's role flag from the session
 * cache; the flag decides the new-customer badge and the text shown under the Level sort.
 * filterType must be set before the first bind, because bindData calls equals on it.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;

public class CustomerSortAdapter extends BaseListAdapter<Customer> {


	/**
	 * Sort key matched against "AddTime", "FollowLastTime", "Level", "FirstComeTime",
	 * "FirstPhoneTime" and "EditTime". Any other value leaves timeText unchanged.
	 */
	private String filterType;
	private boolean selectMode = false;
	public CustomerSortAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	public void setFilterType(String filterType){
		this.filterType = filterType;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		CustomerSortViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_customer,
					null);
			holder = new CustomerSortViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tx_name);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.tx_level);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tx_phone);
			holder.timeText = (TextView) convertView.findViewById(R.id.tx_time);
			holder.divider=(TextView)convertView.findViewById(R.id.tv_line);
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.img_select);
			holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.rl_content);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.tx_type);
			holder.weixinText = (TextView)convertView.findViewById(R.id.tv_weixin);
			holder.newCustomerImage = (ImageView)convertView.findViewById(R.id.new_customer_image);
			convertView.setTag(holder);
		}

		// The holder is read back from the tag for both new and recycled rows.
		CustomerSortViewHolder holder1 = (CustomerSortViewHolder) convertView.getTag();
		bindData(getItem(position),holder1,position);
		return convertView;
	}

	/**
	 * Passing true makes every row show the gray pressed background and a checkbox driven by the
	 * item's list-selection flag.
	 */
	public CustomerSortAdapter(Context context, Handler handler, boolean selectMode) {
		super(context, handler);
		this.selectMode = selectMode;
	}

	protected class CustomerSortViewHolder {
		private TextView nameText;
		private TextView levelText;
		private TextView typeText;
		private TextView phoneText;
		private TextView timeText;
		private TextView divider;
		private TextView weixinText;
		private ImageView selectImage;
		private RelativeLayout contentLayout;
		private ImageView newCustomerImage;
	}

	private void bindData(Customer item, CustomerSortViewHolder holder,int position) {
		// Outside select mode the checkbox and background are left as the layout set them.
		if (selectMode) {
			holder.contentLayout.setBackgroundResource(R.drawable.item_pressed_gray_bg);
			holder.selectImage.setVisibility(View.VISIBLE);
			if (item.isListSelected()) {
				holder.selectImage.setImageResource(R.drawable.check_true);
			} else {
				holder.selectImage.setImageResource(R.drawable.check_false);
			}
		}

		holder.nameText.setText(item.getF_Title());
		if (item.getF_Level() == null || item.getF_Level().isEmpty())
			holder.levelText.setText("等级无");
		else{
			// The word "等级" is removed, then the level is cut to its first character, with "..."
			// added when it was longer. "等级AB" becomes "A...", "B" stays "B", and a level that is
			// only "等级" becomes empty, which shows "等级 ".
			String level=item.getF_Level().replace("等级","");
			String tmp="";
			if(level.length()>1){
				tmp=level.substring(0,1)+"...";
			}else if(level.length()==1){
				tmp=level.substring(0,1);
			}
			holder.levelText.setText("等级 " + tmp);
		}
		holder.phoneText.setText(item.getF_Phone());
		if (!StringUtil.isEmpty(item.getDealStatusTxt())){
			holder.typeText.setVisibility(View.VISIBLE);
			// mutate() gives this row's background its own drawable state. Without it, changing
			// the stroke could recolor other views that share the same drawable.
			GradientDrawable myGrad = (GradientDrawable) holder.typeText.getBackground().mutate();
			// Each of the three known statuses gets a matching text color and a 1-pixel stroke
			// color. Any other non-empty status keeps the colors previously set on this view.
			if(item.getDealStatusTxt().equals("认筹")){
				holder.typeText.setTextColor(context.getResources().getColor(R.color.orange));
				myGrad.setStroke(1, context.getResources().getColor(R.color.orange));
			}else if(item.getDealStatusTxt().equals("认购")){
				holder.typeText.setTextColor(context.getResources().getColor(R.color.deep_orange));
				myGrad.setStroke(1, context.getResources().getColor(R.color.deep_orange));
			}else if(item.getDealStatusTxt().equals("成交")){
				holder.typeText.setTextColor(context.getResources().getColor(R.color.red));
				myGrad.setStroke(1, context.getResources().getColor(R.color.red));
			}
			holder.typeText.setText(item.getDealStatusTxt());
			holder.typeText.setBackgroundDrawable(myGrad);
		}else {
			holder.typeText.setVisibility(View.GONE);
		}
		
		// The role defaults to 0 when no user is cached.
		int roleType=0;
		if (SessionCache.getInstance().getUser() != null) {
			roleType=SessionCache
					.getInstance().getUser()
					.getF_RoleModuleFlag();
		}
		// The new-customer badge is updated only for roles 2, 3 and 6. For any other role it keeps
		// the layout's or the recycled row's visibility.
		if(2 == roleType || 3 == roleType || 6 == roleType){
			if(item.isF_IsNewCustom()){
				holder.newCustomerImage.setVisibility(View.VISIBLE);
			}else{
				holder.newCustomerImage.setVisibility(View.GONE);
			}
		}

		// Each sort branch requires the matching timestamp to have at least 10 characters. A null
		// or shorter value shows a fallback label or empty text, and a longer value is shown in
		// full without trimming.
		if(filterType.equals("AddTime"))
		{
			if(item.getF_AddTime()==null
					||item.getF_AddTime().length() < 10)
				holder.timeText.setText("添加时间");
			else
			{
				holder.timeText.setVisibility(View.VISIBLE);
				String text =item.getF_AddTime();
				holder.timeText.setText(text);
			}
		}
		else if(filterType.equals("FollowLastTime"))
		{
			if(item.getF_FollowLastTime()==null
					||item.getF_FollowLastTime().length() < 10)
				holder.timeText.setText("未跟进");
			else
			{
				holder.timeText.setVisibility(View.VISIBLE);
				String text =item.getF_FollowLastTime();
				holder.timeText.setText(text);
			}
		}
		else if(filterType.equals("Level"))
		{
			// Under the Level sort, roles other than 3 see the owning adviser or "未分配". Role 3
			// sees the last follow-up time.
			if(roleType!=3)
			{
				if (!StringUtil.isEmpty(item.getOwnAdminName()))
					holder.timeText.setText("置业顾问 " + item.getOwnAdminName());
				else
					holder.timeText.setText("未分配");
			}
			else
			{
				if (item.getF_FollowLastTime() == null
						|| item.getF_FollowLastTime().length() < 10)
					holder.timeText.setText("未跟进");
				else {
					holder.timeText.setVisibility(View.VISIBLE);
					String text = item.getF_FollowLastTime();
					holder.timeText.setText(text);
				}
			}
		}
		else if(filterType.equals("FirstComeTime"))
		{
			// The first-come, first-phone and edit-time sorts show empty text instead of a label
			// when the value is missing or short.
			if(item.getF_FirstComeTime()== null
					||item.getF_FirstComeTime().length() < 10)
				holder.timeText.setText("");
			else
			{
				holder.timeText.setVisibility(View.VISIBLE);
				String text =item.getF_FirstComeTime();
				holder.timeText.setText(text);
			}
		}
		else if(filterType.equals("FirstPhoneTime"))
		{
			if(item.getF_FirstPhoneTime()== null
					||item.getF_FirstPhoneTime().length() < 10)
				holder.timeText.setText("");
			else
			{
				holder.timeText.setVisibility(View.VISIBLE);
				String text =item.getF_FirstPhoneTime();
				holder.timeText.setText(text);
			}
		}else if(filterType.equals("EditTime"))
		{
			if(item.getF_EditTime() == null
					||item.getF_EditTime().length() < 10)
				holder.timeText.setText("");
			else
			{
				holder.timeText.setVisibility(View.VISIBLE);
				String text =item.getF_EditTime();
				holder.timeText.setText(text);
			}
		}
		
		// The WeChat tag is shown only for bound customers, with its background stroke set to a
		// fixed blue.
		if(item.isF_WeiXinIsBind()){
			holder.weixinText.setVisibility(View.VISIBLE);
			GradientDrawable myGrad = (GradientDrawable) holder.weixinText.getBackground();
			myGrad.setStroke(1, Color.parseColor("#0079c2"));
		}else{
			holder.weixinText.setVisibility(View.GONE);
		}
			
		// 最后一项的分割线不缩进
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
		// The last row's divider is flush left, and the others are indented by 15 dp, which is 30
		// px at density 2.0.
		if(position == getCount()-1){
			lp.leftMargin = 0;
		}else{
			lp.leftMargin = (int) (15f * ScreenUtils.density);
		}
		holder.divider.setLayoutParams(lp);
	}
}
