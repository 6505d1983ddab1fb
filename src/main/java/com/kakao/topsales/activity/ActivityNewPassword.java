/*
 * Resets the account password. The user types a new password, which is posted together with the
 * phone number and verification code from the launching intent, and a successful reply logs the
 * user out and opens the welcome screen. bindListeners wires the field and the two views found in
 * bindViews. onClick either submits or toggles visibility, and the server reply comes back through
 * the handler to handleMessage under the kk_new_password id.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ConfirmButtonWatcher;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

/**
 * 重置密码界面
 */
public class ActivityNewPassword extends TopsalesBaseActivity {

	private EditText passwordEdit;
	private ImageView showPasswordImage;
	private Intervalbutton submitButton;
	/**
	 * Starts false, so the field begins masked; each tap on the eye icon swaps the transformation
	 * and then flips it.
	 */
	private boolean passwordVisible;

	@Override
	protected void loadData() {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onResponse(BaseResponse response) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case R.id.kk_new_password:
			KResponseResult obj = (KResponseResult) msg.obj;
			// A result rejected by checkResult stops here, and a result that passes with a nonzero
			// code leaves the screen as it is.
			if(!checkResult(obj)) return false;
			if (obj.getCode() == 0) {
				ToastUtil.showToast(context, "\u8bf7\u91cd\u65b0\u767b\u5f55");
				// The current session is dropped before the welcome screen opens, and finish
				// removes this screen from the back stack.
				BaseApplication.getInstance().logout();
				ActivityNavigator.getInstance().startActivityWithAnim(ActivityNewPassword.this, ActivityWelcome.class);
				finish();
			}
			break;

		default:
			break;
		}
		return false;
	}
	
	@Override
	protected void bindViews() {
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		showPasswordImage = (ImageView) findViewById(R.id.img_show_password);
		submitButton = (Intervalbutton) findViewById(R.id.btn_submit);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_new_password);
	}

	@Override
	protected void bindListeners() {
		// The watcher is given the submit button, so edits to the password field can affect that
		// button.
		passwordEdit.addTextChangedListener(new ConfirmButtonWatcher(submitButton, context));
		submitButton.setOnClickListener(this);
		showPasswordImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (R.id.btn_submit == view.getId()) {
			submitNewPassword();
		} else if (R.id.img_show_password == view.getId()) {
			if (!passwordVisible) {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPasswordImage.setImageResource(R.drawable.ico_pass_on);
			} else {
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPasswordImage.setImageResource(R.drawable.ico_pass_off);
			}
			passwordVisible = !passwordVisible;
			// Changing the transformation method moves the cursor, so it is set again to the
			// trimmed text length; with no surrounding spaces that is just after the last
			// character.
			passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
		}
	}

	public void submitNewPassword() {
		// Without extras there is no phone or code to send, so the screen shows a toast and closes
		// instead of posting.
		if (getIntent().getExtras() == null) {
			ToastUtil.showToast(context, "\u4fe1\u606f\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
			finish();
			return;
		}
		
		// Missing keys default to empty strings, so the request is still sent, with blank values.
		String verifyCode = getIntent().getExtras().getString("code", "");
		String phone = getIntent().getExtras().getString("phone", "");
		// Only an empty or whitespace-only entry is rejected, and the trimmed text is what gets
		// sent.
		if (passwordEdit.getText().toString().trim().length() < 1) {
			ToastUtil.showToast(context, "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("code", verifyCode);
		map.put("password", passwordEdit.getText().toString().trim());

		// The reply is posted to handler tagged R.id.kk_new_password, which is the case
		// handleMessage waits for; setShowLoading(true) asks for the loading indicator during the
		// call.
		HttpRequestSender requestSender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().resetPasswordUrl,
				R.id.kk_new_password, handler, new NewPasswordResponseType(this).getType());
		requestSender.setShowLoading(true);
		new ApiRequestBuilder(requestSender, map, context).postStoredParams();
	}
}
