/*
 * Lets the user pick a duration of one to six hours from a grid and post it to the close-define
 * endpoint for the current building. The grid gets a CloseTimeAdapter built with the activity
 * handler, and the item click listener is given the activity. The close button reads selectedHours
 * and sends the request. The reply returns through handleMessage under the kk_close_open_define
 * id, and a zero code opens ActivityCloseDefine and finishes this screen.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CloseTimeAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCloseDefineWarm extends TopsalesBaseActivity {
	
	private Intervalbutton closeButton;
	
	private GridView gridView;
	
	int selectedHours;
	
	CloseTimeAdapter hourAdapter;
	
	
	@Override
	public void onResponse(BaseResponse result) {
		
	}
	
	/**
	 * Labels are in grid order: position 0 shows 1 hour and position 5 shows 6 hours.
	 */
	private List<String> buildHourOptions() {
		List<String> hours = new ArrayList<>();
		hours.add("1小时");
		hours.add("2小时");
		hours.add("3小时");
		hours.add("4小时");
		hours.add("5小时");
		hours.add("6小时");
		return hours;
	}
	
	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_close_define_warm);
	}
	
	@Override
	protected void initView() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		closeButton = (Intervalbutton) findViewById(R.id.btn_close);
		gridView = (GridView)findViewById(R.id.gridview);
		
		hourAdapter = new CloseTimeAdapter(context, handler);
		gridView.setAdapter(hourAdapter);
		
		// The items are set after the adapter is attached to the grid, so the grid is filled from
		// this list.
		hourAdapter.setItems(buildHourOptions());
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void initTitle() {
		headBar.setTitleTvString(R.string.kk_close_define);
		
	}
	
	@Override
	protected void initListener() {
		closeButton.setOnClickListener(this);
		gridView.setOnItemClickListener(new CloseDefineWarmItemClickListener(this));
	}
	
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == R.id.kk_close_open_define) {
			KResponseResult res = (KResponseResult) msg.obj;
			// A missing result object ends the handling. A non-zero code also falls through
			// without navigating or showing anything here.
			if (res == null) return false;
			if(res.getCode() == 0) {
				Intent intent = new Intent(this,ActivityCloseDefine.class);
				intent.putExtra("isClosed", true);
				// The extra is in seconds, so picking 2 hours passes 2 * 60 * 60 = 7200.
				intent.putExtra("percent", selectedHours * 60 * 60);
				ActivityNavigator.getInstance().startIntentWithAnim(this, intent);
				// Finishing removes the picker from the back stack, so going back from
				// ActivityCloseDefine does not return here.
				finish();
			}
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close) {
			// selectedHours is an int field that starts at 0, so pressing close before any
			// selection only shows a toast.
			if (selectedHours <= 0){
				ToastUtil.showToast(context, "请至少选择一个时间");
				return;
			}
			requestCloseDefine(selectedHours,false);
		}
	}

	/**
	 * Both values are sent as strings. The close button passes false, so isDefine is sent as
	 * "false".
	 */
	public void requestCloseDefine(int time ,boolean isClose){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("buildingKid",  "" + SessionCache.getInstance().getBuildingKid());
		params.put("isDefine", isClose + "");
		params.put("defineLength", time + "");


		// The reply is parsed with the type from CloseDefineWarmTypeToken and delivered to handler
		// tagged R.id.kk_close_open_define, which is the id handleMessage matches.
		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().closeDefineUrl, R.id.kk_close_open_define, handler, new CloseDefineWarmTypeToken(this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, params, context).postStoredParams();
	}
}
