/*
 * Binds a phone number to the account using an SMS verification code. Tapping "get code" checks
 * the number and sends a send-code request. On a code-0 reply, handleMessage starts a 60-second
 * VerifyCodeTimer on that text view. Tapping confirm checks the number and code, sends both, and
 * on success shows a toast and closes the screen. Replies are matched to their requests by
 * R.id.kk_get_code and R.id.btn_ok, and both input fields share one text watcher.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.VerifyCodeTimer;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.Map;

/**
 * @Title：ActivityBindPhone
 * @Description：ActivityBindPhone
 */
public class ActivityBindPhone extends TopsalesBaseActivity {
    EditText phoneEdit;
    EditText codeEdit;
    private TextView getCodeText;
    Intervalbutton  confirmButton;
    private VerifyCodeTimer codeTimer;

    /**
     * One watcher instance is attached to both the phone field and the code field.
     */
    private TextWatcher textWatcher = new BindPhoneTextWatcher(this);


    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Replies with a non-zero code have no effect in either case.
        KResponseResult responseResult = (KResponseResult) msg.obj;
        switch (msg.what){
            case R.id.btn_ok:
                if (responseResult.getCode() == 0){
                    ToastUtil.showToast(context,"绑定成功！");
                    finish();
                }
                break;
            case R.id.kk_get_code:
                if (responseResult.getCode() == 0){
                    // A timer that already exists is cancelled and started again, so a second
                    // successful request restarts the countdown instead of running two timers.
                    // 60000 ms at 1000 ms ticks gives 60 ticks.
                    if (codeTimer!=null){
                        codeTimer.cancel();
                    } else {
                        // The timer is bound to getCodeText, the same view that triggers the
                        // request.
                        codeTimer = new VerifyCodeTimer(60000L,1000L,getCodeText,true,context);
                    }
                    codeTimer.start();
                }
                break;
        }
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        getCodeText = (TextView) findViewById(R.id.tv_get_code);
        confirmButton = (Intervalbutton) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void setupListeners() {
        confirmButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        phoneEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String phone = phoneEdit.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showToast(context, "手机号码不能为空");
                    return;
                }
                // matches needs the whole string to fit: 1, then a digit from 3 to 8, then nine
                // digits, which is exactly 11 characters. "13800000000" passes, "12800000000"
                // fails on its second digit, and a 10-digit number fails the length check.
                if (phone.length() > 12 || phone.length() < 11 || !phone.matches("1[345678][0-9]{9}")) {
                    ToastUtil.showToast(context, "请输入正确的手机号码");
                    return;
                }
                // The code is only checked for being non-empty; it is sent to the server unchanged
                // otherwise.
                String code = codeEdit.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(context, "请输入验证码");
                    return;
                }
                bindPhone();
                break;
            case R.id.tv_get_code:
                String userPhone = phoneEdit.getText().toString().trim();
                if (StringUtil.isEmpty(userPhone)) {
                    ToastUtil.showToast(context, "手机号码不能为空");
                    return;
                }
                // These are the same checks as the confirm branch, so a code is never requested
                // for a number that confirm would reject.
                if (userPhone.length() > 12 || userPhone.length() < 11 || !userPhone.matches("1[345678][0-9]{9}")) {
                    ToastUtil.showToast(context, "请输入正确的手机号码");
                    return;
                }
                // 获取验证码
                requestCode();
                break;
        }
    }

    private void bindPhone(){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phoneEdit.getText().toString().trim());
        params.put("code",codeEdit.getText().toString().trim());
        // The reply comes back to handleMessage under R.id.btn_ok. BindPhoneBareToken supplies the
        // type passed for the response.
        HttpRequestSender httpRequestSender = new HttpRequestSender(context,params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().bindPhoneUrl,R.id.btn_ok,handler, new BindPhoneBareToken(this).getType());
        httpRequestSender.setShowLoading(true);
        new ApiRequestBuilder(httpRequestSender,params,context).postStoredParams();
    }

    private void requestCode(){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phoneEdit.getText().toString().trim());
        // The reply is tagged R.id.kk_get_code, which is a different id from the tv_get_code view
        // that was clicked. handleMessage switches on this id.
        HttpRequestSender httpRequestSender = new HttpRequestSender(context,params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().sendCodeUrl,R.id.kk_get_code,handler, new BindPhoneResultToken(this).getType());
        httpRequestSender.setShowLoading(true);
        new ApiRequestBuilder(httpRequestSender,params,context).postStoredParams();
    }
}
