/*
 * Collects feedback text and a contact entry and posts them, with the current building's id, to
 * the feedback endpoint. submitFeedback checks both fields before sending. The reply returns to
 * handleMessage under R.id.kk_add_feedback, which shows a toast and closes the screen on success.
 */
package com.kakao.topsales.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

public class ActivityFeedback extends TopsalesBaseActivity {
	private Intervalbutton submitButton;
	private EditText contactEdit;
	private CustomEditText contentEdit;
	private HeadBar titleBar;
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		submitButton = (Intervalbutton) findViewById(R.id.btn_submit);
		contactEdit = (EditText) findViewById(R.id.edt_contact);
		titleBar = (HeadBar) findViewById(R.id.title_head);
		contentEdit = (CustomEditText) findViewById(R.id.customEditText);
		submitButton.setOnClickListener(this);
		// The header's right-hand "提交" action is handled by FeedbackClickListener, which is built
		// with this screen.
		titleBar.setTvRight("提交", new FeedbackClickListener(this));
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void initExtra() {
		
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only a zero code shows the toast and closes the screen; any other code leaves the form
		// open with the entered text.
		if (msg.what == R.id.kk_add_feedback) {
			KResponseResult response = (KResponseResult) msg.obj;
			if (response.getCode() == 0) {
				ToastUtil.showToast(context, "意见反馈成功");
				finish();
			}
		}
		return false;
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_submit) {
			submitFeedback();
		}
	}
	
	/**
	 * Checks the content first, then the contact; the first empty one shows its own toast and
	 * returns without sending. isEmpty tests length only, so text made of spaces alone passes.
	 */
	final void submitFeedback() {
		HashMap<String,String> data = new HashMap<String, String>();
		// The current building is read before the checks, so it is looked up on every call,
		// including calls that stop at validation.
		data.put("buildingKid", AppUtils.getCurrentBuilding().getKid()+"");
		if (contentEdit.getText().toString().isEmpty()) {
			ToastUtil.showToast(context, "请输入反馈内容");
			return;
		}
		data.put("content", contentEdit.getText().toString());
		if (contactEdit.getText().toString().isEmpty()) {
			ToastUtil.showToast(context, "请输入联系方式");
			return;
		}
		data.put("contact", contactEdit.getText().toString());
		// The reply is parsed with FeedbackResponseType and delivered to handleMessage on the
		// shared handler.
		HttpRequestSender httpSender = new HttpRequestSender(context, data,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().addFeedbackUrl,
				R.id.kk_add_feedback, handler,
				new FeedbackResponseType(this).getType());
		httpSender.setShowLoading(true);
		new ApiRequestBuilder(httpSender, data, context)
				.postStoredParams();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResponse(BaseResponse response) {
		
	}
}
