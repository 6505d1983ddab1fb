package com.kakao.topsales.activity.newTradeDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.DialogHelper;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.CustomDialog.CustomDialogBuilder;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

public class MergeTradeDetailActivity extends BaseTradeDetailActivity {
	
	private CustomDialogBuilder loadingDialog;
	private TextView mergeTextView;
	private String othersId;

	@Override
	public void onResponse(BaseResponse response) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		KResponseResult responseResult = (KResponseResult) msg.obj;

		switch (msg.what) {
			case R.id.merge_trade:
				// A refused merge leaves the screen open; the sender has shown the server's message.
				if (responseResult.getCode() == 0) {
					BaseResponse rs = new BaseResponse<>();
					rs.setCmd(5002);
					ResponseDispatcher.getInstance().dispatch(rs);

					finish();
				}
				break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		loadingDialog = new CustomDialogBuilder(context);
		othersId = getIntent().getStringExtra("others_id");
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

	@Override
	protected void bindViews() {
		super.bindViews();
		mergeTextView = (TextView) findViewById(R.id.tv_merge);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_merge_trade_detail);
	}

	@Override
	protected void setListeners() {
		mergeTextView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_merge:
				DialogHelper.showConfirmDialog(context, "确定合并？", new MergeConfirmListener(this));
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onDetailLoaded() {
		
	}
	
	final void loadRelatedDetail() {
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("tranId", tradeId);
		paramMap.put("bizDetailId", othersId);
		paramMap.put("type", tradeType.getId());

		HttpRequestSender sender = new HttpRequestSender(context, null, ApiUrls.getInstance().urlMergeTrade,
				R.id.merge_trade, handler, new MergeTradeDetailTypeToken(MergeTradeDetailActivity.this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, context).postWithObjects(paramMap);
	}
	
	public static void start(Context context, String tradeId, String othersId, TradeType tradeType) {
		Intent i = new Intent(context, MergeTradeDetailActivity.class);
		if (!StringUtil.isEmpty(tradeId)) {
			i.putExtra("trade_id", tradeId);
		}
		if (!StringUtil.isEmpty(othersId)) {
			i.putExtra("others_id", othersId);
		}
		if (tradeType != null) {
			i.putExtra("trade_type", tradeType.getId());
		}
		
		ActivityNavigator.getInstance().startIntentWithAnim((Activity) context, i);
	}
}
