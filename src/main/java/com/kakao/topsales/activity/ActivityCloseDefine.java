/*
 * Shows a countdown while the building's define setting is closed and lets the user switch it back
 * on. initData reads isClosed and percent, using percent as a total in seconds. With both set,
 * startCountdown posts tickTask on the handler and sizes the progress bar. The button sends
 * isDefine true with length 0, and a code 0 reply clears closed and finishes. While closed is true
 * the back key is swallowed, and onDestroy stops the ticking.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.RoundProgressBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

public class ActivityCloseDefine extends TopsalesBaseActivity {

	RoundProgressBar progressBar;
	private TextView hourMinuteText; // 时 分
	private TextView secondText; // 秒
	private TextView openHintText; // 开启说明
	private Intervalbutton toggleButton;

	/**
	 * After initData, closed is true on every path, so back stays blocked until a successful reply
	 * or destroy.
	 */
	boolean closed = false;
	int totalSeconds;
	int elapsedSeconds;

	/**
	 * Posted by startCountdown and removed from the handler in onDestroy.
	 */
	Runnable tickTask = new CloseDefineTimerTask(this);

	/** 开始倒计时 */
	private void startCountdown() {
		closed = true;

		handler.post(tickTask);

		toggleButton.setText(R.string.kk_open_define);
		openHintText.setVisibility(View.VISIBLE);
		// The progress bar's maximum is the total seconds read from the intent.
		progressBar.setMax(totalSeconds);
	}

	@Override
	protected void initData() {
		closed = getIntent().getBooleanExtra("isClosed", false);
		totalSeconds = getIntent().getIntExtra("percent", 0);
		if (closed && totalSeconds > 0) {
			startCountdown();
		} else {
			// Even with no time left, the screen still treats the setting as closed, only without
			// a countdown. For example, isClosed true with percent 0 lands here.
			closed = true;
			totalSeconds = 0;
		}
	}

	@Override
	protected void findViews() {
		progressBar = (RoundProgressBar) findViewById(R.id.rpb_deal);
		hourMinuteText = (TextView) findViewById(R.id.tv_hour_minute);
		secondText = (TextView) findViewById(R.id.tv_second);
		openHintText = (TextView) findViewById(R.id.tv_open_hint);
		toggleButton = (Intervalbutton) findViewById(R.id.btn_close_open);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_close_define);
	}

	@Override
	protected void bindListeners() {
		toggleButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close_open) {
			requestCloseOpenDefine(0, true);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		KResponseResult kResponse = (KResponseResult) msg.obj;
		if (kResponse == null) {
			return false;
		}

		// Only a successful reply to this request clears closed, which re-enables back, and then
		// closes the screen.
		if (msg.what == R.id.kk_close_open_define && kResponse.getCode() == 0) {
			closed = false;
			finish();
		}
		return false;
	}

	@Override
	public void onResponseEvent(BaseResponse mResponse) {
	}

	@Override
	protected void onDestroy() {
		// Removing the callback keeps pending ticks from running against a destroyed activity.
		closed = false;
		handler.removeCallbacks(tickTask);
		super.onDestroy();
	}

	/**
	 * Back key 不响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's down event is consumed, and only while closed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (closed) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 更新界面上显示的时间 */
	final void updateCountdown(int seconds) {
		// Zero or negative input shows all zeros. For 3725 seconds: 3725/3600 = 1 hour, 3725/60 =
		// 62 and 62 % 60 = 2 minutes, and 3725 % 60 = 5 seconds, each padded by DateUtil2.padZero.
		// Hours are not wrapped.
		if (seconds <= 0) {
			hourMinuteText.setText("00:00");
			secondText.setText("00");
			return;
		}

		int hour = seconds / 3600;
		int minute = (seconds / 60) % 60;
		int second = seconds % 60;

		hourMinuteText.setText(DateUtil2.padZero(hour) + ":" + DateUtil2.padZero(minute));
		secondText.setText(DateUtil2.padZero(second));
	}

	// 关闭或者开启防控
	public void requestCloseOpenDefine(int defineLength, boolean isDefine) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Parameters go as strings; the button sends isDefine "true" and defineLength "0".
		hashMap.put("buildingKid", "" + SessionCache.getInstance().getBuildingKid());
		hashMap.put("isDefine", "" + isDefine);
		hashMap.put("defineLength", "" + defineLength);

		HttpRequestSender sender = new HttpRequestSender(context, hashMap, HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().closeOpenDefineUrl, R.id.kk_close_open_define, handler,
				new CloseDefineResponseType(this).getType());

		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, hashMap, context).postStoredParams();
	}
}
