/*
 * Asks for a phone number and checks its format. If it passes, opens ActivityAmendPassword with
 * the number and closes this screen. Text changes go to PhoneInputWatcher, and no request is sent
 * from here.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.Intervalbutton;

/**
 * 修改密码
 */
public class ActivityResetpwdPhone extends TopsalesBaseActivity {
    Intervalbutton nextButton;
    private EditText codeInput;
    private String phone;

    @Override
    public void receiveResponse(BaseResponse bean) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    protected void initView() {
        nextButton = (Intervalbutton) findViewById(R.id.btn_next);
        codeInput = (EditText) findViewById(R.id.edt_code);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_resetpwd_phone);
    }

    @Override
    protected void initOthers() {


    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new PhoneInputWatcher(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            phone = codeInput.getText().toString();
            // matches needs the whole input to fit: 11 digits, the first 1 and the second 3 to 8.
            // Input whose second digit is 2 fails, and so does 10-digit input.
            if (!phone.matches("1[345678][0-9]{9}")) {
                ToastUtil.showToast(context, getString(R.string.invalid_phone));
                return;
            }
            Intent intent = new Intent(context, ActivityAmendPassword.class);
            // The number goes on under the "phone" key, and the next screen reads it from there.
            intent.putExtra("phone", phone);
            ActivityNavigator.getInstance().startIntentWithAnim(ActivityResetpwdPhone.this, intent);
            finish();
        }
    }


}
