/*
 * Screen for submitting a request to disable an account: it shows the account passed in the
 * intent, requires a non-blank reason, and POSTs the current building kid, the reason and the
 * account kid. The reply comes back as a handler message tagged R.id.building_close_apply; on code
 * 0 the screen returns RESULT_OK, broadcasts a BaseResponse through ResponseDispatcher and
 * finishes. initLayout must run before initData, because initData writes into the text views that
 * initLayout looks up.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.AccountInfoEntity;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

public class ActivityAccountForbidden extends TopsalesBaseActivity {

	private CustomEditText reasonEdit;
	private Intervalbutton submitButton;

	private TextView accountNameView;
	private TextView accountNumberView;

	private String reasonText ;

	/**
	 * Intent extra key under which callers pass the AccountInfoEntity.
	 */
	public static String EXTRA_ACCOUNT_INFO = "accountInfoEntity";
	private AccountInfoEntity accountInfo = null;

	@Override
	protected void onLoadFailed() {

	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// The obj of every message is cast to KResponseResult before the id is checked.
		KResponseResult<Object> resultObject = (KResponseResult<Object>) msg.obj;
		switch (msg.what) {
		case R.id.building_close_apply:
			// Any non-zero code leaves the screen open, with nothing done here.
			if (resultObject.getCode() == 0) {
				// 提交成功后返回结果并通知
				setResult(RESULT_OK, getIntent());
				postCloseResult();
				finish();
			}
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	protected void initData() {
		// Without the extra, this stays null and the labels keep their layout text;
		// submitForbidden reads accountInfo.getKid(), so it expects the extra to be present.
		accountInfo = (AccountInfoEntity)getIntent().getSerializableExtra(EXTRA_ACCOUNT_INFO);
		if(accountInfo !=null){
			accountNameView.setText(accountInfo.getF_RealName());
			accountNumberView.setText(accountInfo.getF_CellPhone());
		}
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_account_forbidden);

		reasonEdit = (CustomEditText) findViewById(R.id.edt_other_reason);

		submitButton = (Intervalbutton) findViewById(R.id.btn_submit);

		accountNameView = (TextView)findViewById(R.id.tv_account_name);
		accountNumberView = (TextView)findViewById(R.id.tv_account_number);

	}


	@Override
	protected void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit:

					reasonText = reasonEdit.getText().toString().trim();
					// Trimming makes a reason made only of spaces, such as "   ", count as empty
					// and show the toast.
					if (reasonText == null || reasonText.equals("")) {
						ToastUtil.showToast(context, "请填写禁用原因");
						return;
					} else {
						submitForbidden();
					}

				break;
		}

	}

	/**
	 * 申请提交关闭楼盘的申请，并等待后台反馈结果
	 */
	public void submitForbidden() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Numeric kids are sent as strings, so 12 becomes "12".
		params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
		params.put("disableCause", reasonText);
		params.put("disableAdminKid",accountInfo.getKid()+"");
		// The request id and handler passed here are what handleMessage later matches the reply
		// on.
		HttpRequestSender sender = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().buildingCloseApply,
				R.id.building_close_apply, handler,
				new ForbiddenResultTypeToken(this).getType());
		sender.setShowLoading(true);
		ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, context);
		builder.postStoredParams();
	}
	/**
	 * 分发申请已成功提交的消息
	 */
	public void postCloseResult() {
		BaseResponse<Object> result = new BaseResponse<Object>();
		// Receivers registered with ResponseDispatcher must match status 900 and what 901 to see
		// this event.
		result.setStatus(900);
		result.setWhat(901);
		ResponseDispatcher.getInstance().dispatch(result);
	}

	@Override
	public void handleResponse(BaseResponse response) {}
}
