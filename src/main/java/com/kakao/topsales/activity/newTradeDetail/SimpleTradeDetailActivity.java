package com.kakao.topsales.activity.newTradeDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.StringUtil;

public class SimpleTradeDetailActivity extends BaseTradeDetailActivity {

	@Override
	public void onResponse(BaseResponse response) {

	}
	
	@Override
	protected void setListeners() {

	}
	
	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_simple_trade_detail);
	}
	
	@Override
	public void onClick(View v) {

	}
	
	@Override
	public void onDetailLoaded() {

	}
	
	@Override
	public void updateTitle() {
		switch (tradeType) {
			case Deal:
				headBar.setTitleTvString("成交详情");
				break;
			case Purchase:
				headBar.setTitleTvString("认购详情");
				break;
			case Ticket:
				headBar.setTitleTvString("认筹详情");
				break;
			default:
				break;
		}
	}
	
	public static void start(Context context, String tradeId, TradeType tradeType, TradeDetailType tradeDetailType) {
		Intent i = new Intent(context, SimpleTradeDetailActivity.class);
		if (!StringUtil.isEmpty(tradeId)) {
			i.putExtra("trade_id", tradeId);
		}
		if (tradeType != null) {
			i.putExtra("trade_type", tradeType.getId());
		}
		if (tradeDetailType != null) {
			i.putExtra("trade_detail_type", tradeDetailType.getValue());
		}
		
		ActivityNavigator.getInstance().startIntentWithAnim((Activity) context, i);
	}
}
