/*
 * Changes the user's password in one of two modes, chosen in initData from the stored login flag.
 * Without a login, the user enters a phone number, asks for an SMS code through sendCode, and then
 * submits the code with a new password through changePasswordByCode. When logged in, the old and
 * new passwords go through changePasswordByOld instead. submit validates the fields and encodes
 * the passwords before either request, and afterTextChanged keeps the next button disabled until
 * the fields that mode needs are filled. handleMessage starts the resend countdown after a code is
 * sent; after either change succeeds, it sends the user to ActivityWelcome and closes the screen.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.VerifyCodeTimer;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.xg.appupdate.util.PasswordEncoder;

import java.util.HashMap;

public class ActivityAmendPassword extends TopsalesBaseActivity implements TextWatcher {

    private ImageView newPasswordToggle; // 眼睛点击按钮
    private TextView getCodeView; // 获取验证码
    private TextView promptView; // 显示手机号码
    private EditText phoneEdit; // 手机号码
    private EditText codeEdit; // 验证码
    private EditText newPasswordEdit; // 密码
    private EditText oldPasswordEdit;
    private ImageView oldPasswordToggle;
    private EditText confirmPwdEdit; // 确认密码输入框
    private ImageView confirmPwdToggle; // 确认密码显示切换按钮
    private Intervalbutton nextButton; // 下一步

    /**
     * Current show or hide state of the new and old password fields, flipped by onClick after each
     * toggle.
     */
    private boolean newPwdVisible; // 密码显示控制
    private boolean oldPwdVisible;
    /**
     * Hold the encoded passwords after submit; the change requests read these fields, not the edit
     * boxes.
     */
    private String newPassword = "";
    private String oldPassword = "";
    /**
     * Created on the first successful code request and reused after that.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Phone number used for sendCode and for the masked prompt; filled from the edit box in code
     * mode and from the user's login name otherwise.
     */
    private String phone = "";
    private String verifyCode;
    /**
     * Set only after a successful code reply; in code mode, submit refuses to go on until then.
     */
    private boolean codeSent;
    private LinearLayout phoneLayout;
    private LinearLayout oldPasswordLayout;
    private LinearLayout codeLayout;

    private TopsUsers currentUser;
    /**
     * Mode flag fixed by initData; submit and afterTextChanged branch on it.
     */
    private boolean loggedIn = false;
    private boolean confirmPwdVisible = false;

    // 提交修改密码
    private void submit() {
        // Both branches check in the same order (required fields, length, match, simplicity) and
        // stop at the first failure with a toast; only input that passes every check is encoded
        // and sent.
        newPassword = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPwdEdit.getText().toString().trim();

        if (!loggedIn) {
            if (!codeSent) {
                ToastUtil.showToast(context, "请先获取验证码");
                return;
            }
            this.phone = phoneEdit.getText().toString().trim();
            if (StringUtil.isEmpty(phone)) {
                ToastUtil.showToast(context, "手机号码不能为空");
                return;
            }

            // The pattern needs exactly 11 digits, a leading 1 and a second digit from 3 to 8:
            // 13900001111 passes, while 12900001111 fails on its second digit.
            if (phone.length() > 12 || phone.length() < 11
                    || !phone.matches("1[345678][0-9]{9}")) {
                ToastUtil.showToast(context, "请输入正确的手机号码");
                return;
            }
            this.verifyCode = codeEdit.getText().toString().trim();
            if (StringUtil.isEmpty(verifyCode)) {
                ToastUtil.showToast(context, "校验码不能为空");
                return;
            }

            // After trimming, the length must be 6 to 16 inclusive: 5 characters fail and 16 pass.
            if (StringUtil.isEmpty(newPassword) || newPassword.length() < 6
                    || newPassword.length() > 16) {
                ToastUtil.showToast(context, "新密码必须是6到16位的数字或者字母");
                return;
            }

            if (!newPassword.equals(confirmPassword)) {
                ToastUtil.showToast(context, "两次密码不一致，请重新设置");
                return;
            }

          // Passwords that StringUtil rates as sequential or repeated are refused.
          if(StringUtil.isSequentialPassword(newPassword)||StringUtil.isRepeatedPassword(newPassword)){
              ToastUtil.showToast(context, "你的密码过于简单请重新设置");
              return;
          }
            try {
                // The encoded value replaces the plain one in the field, so newPassword holds the
                // encoded form from here on.
                newPassword = PasswordEncoder.encode(newPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
            changePasswordByCode();
        } else {
            // Logged-in mode needs no code: the old password check takes the place of the phone
            // and code checks.
            oldPassword = oldPasswordEdit.getText().toString().trim();
            if (StringUtil.isEmpty(oldPassword)) {
                ToastUtil.showToast(context, "旧密码不能为空");
                return;
            }
            if (StringUtil.isEmpty(newPassword) || newPassword.length() < 6
                    || newPassword.length() > 16) {
                ToastUtil.showToast(context, "新密码必须是6到16位的数字或者字母");
                return;
            }
            if (!newPassword.equals(confirmPassword)) {
                ToastUtil.showToast(context, "两次密码不一致，请重新设置");
                return;
            }
            if(StringUtil.isSequentialPassword(newPassword)||StringUtil.isRepeatedPassword(newPassword)){
                ToastUtil.showToast(context, "你的密码过于简单请重新设置");
                return;
            }
            try {
                // Both passwords are encoded before changePasswordByOld sends them.
                newPassword = PasswordEncoder.encode(newPassword);
                oldPassword = PasswordEncoder.encode(oldPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
            changePasswordByOld();
        }
    }

    // 获取验证码
    private void sendCode() {
        // The reply arrives in handleMessage under kk_get_code, which starts the countdown.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);

        HttpRequestSender task = new HttpRequestSender(context, map,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().codeUrl, R.id.kk_get_code,
                handler, new AmendPasswordResponseType(this).getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, map, context).postStoredParams();
    }

    @Override
    protected void initData() {
        // Reset so that a code has to be requested again each time the screen is set up.
        codeSent = false;
        currentUser = SessionCache.getInstance().getUser();
        if (currentUser != null) {
            phone = SessionCache.getInstance().getUser().getF_LoginName();
        }

        // The stored flag decides which layouts show and sets loggedIn; it is read before the
        // check below may clear it.
        if (!PreferenceStore.getInstance().isLogTag()) { // 判断是否已经登录
            phoneLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.VISIBLE);
            oldPasswordLayout.setVisibility(View.GONE);
            loggedIn = false;
        } else {
            oldPasswordLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            loggedIn = true;
        }
        // When the screen is opened from the login flow, the stored login flag is cleared, after
        // the mode has already been chosen above.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("from"))) {
            if (getIntent().getStringExtra("from").equals("login")) {
                PreferenceStore.initInstance(this).setLogTag(false);
            }
        }
    }

    /**
     * Only binds views; initData later sets their visibility, so it relies on these fields being
     * bound first.
     */
    @Override
    protected void initView() {
        getCodeView = (TextView) findViewById(R.id.tv_again);
        codeEdit = (EditText) findViewById(R.id.edt_code);
        nextButton = (Intervalbutton) findViewById(R.id.btn_next);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        newPasswordEdit = (EditText) findViewById(R.id.edt_password);
        newPasswordToggle = (ImageView) findViewById(R.id.img_show_password);
        phoneEdit = (EditText) findViewById(R.id.edt_forget_phone);
        phoneLayout = (LinearLayout) findViewById(R.id.ly_phone);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        confirmPwdToggle = (ImageView) findViewById(R.id.img_show_confirm_pwd);
        codeLayout = (LinearLayout) findViewById(R.id.ll_check_code);
        oldPasswordLayout = (LinearLayout) findViewById(R.id.ll_old_password);
        oldPasswordEdit = (EditText) findViewById(R.id.edt_old_password);
        oldPasswordToggle = (ImageView) findViewById(R.id.img_old_show_password);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_amend_passsword);
    }

    @Override
    protected void initListener() {
        // One click handler and one text watcher serve every view; onClick tells views apart by
        // id, and afterTextChanged re-reads every field.
        newPasswordToggle.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        phoneEdit.addTextChangedListener(this);
        confirmPwdEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        oldPasswordEdit.addTextChangedListener(this);
        oldPasswordToggle.setOnClickListener(this);
        confirmPwdToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The code request uses the typed phone when the stored login flag is off and the user's
        // login name when it is on; only the typed phone is format-checked.
        if (R.id.tv_again == v.getId()) {
            if (!PreferenceStore.getInstance().isLogTag()) {
                this.phone = phoneEdit.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showToast(context, "手机号码不能为空");
                    return;
                }
                if (phone.length() > 12 || phone.length() < 11
                        || !phone.matches("1[345678][0-9]{9}")) {
                    ToastUtil.showToast(context, "请输入正确的手机号码");
                    return;
                }
            } else {
                phone = currentUser.getF_LoginName();
            }

            sendCode();
        } else if (R.id.btn_next == v.getId()) {
            submit();
        } else if (R.id.img_show_password == v.getId()) {
            // Each toggle switches between plain and masked text, swaps the eye icon, flips its
            // flag and moves the cursor to the end of the trimmed text.
            if (!newPwdVisible) {
                newPasswordEdit
                        .setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                newPasswordToggle.setImageResource(R.drawable.ico_pass_on);
            } else {
                newPasswordEdit
                        .setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                newPasswordToggle.setImageResource(R.drawable.ico_pass_off);
            }
            newPwdVisible = !newPwdVisible;
            this.newPasswordEdit.setSelection(newPasswordEdit.getText()
                    .toString().trim().length());

        } else if (R.id.img_old_show_password == v.getId()) {
            if (!oldPwdVisible) {
                oldPasswordEdit
                        .setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                oldPasswordToggle.setImageResource(R.drawable.ico_pass_on);
            } else {
                oldPasswordEdit
                        .setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                oldPasswordToggle.setImageResource(R.drawable.ico_pass_off);
            }
            oldPwdVisible = !oldPwdVisible;
            this.oldPasswordEdit.setSelection(oldPasswordEdit.getText()
                    .toString().trim().length());
        } else if (v.getId() == R.id.img_show_confirm_pwd) {
            if (!confirmPwdVisible) {
                confirmPwdEdit
                        .setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                confirmPwdToggle.setImageResource(R.drawable.ico_pass_on);
            } else {
                confirmPwdEdit
                        .setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                confirmPwdToggle.setImageResource(R.drawable.ico_pass_off);
            }
            confirmPwdVisible = !confirmPwdVisible;
            this.confirmPwdEdit.setSelection(confirmPwdEdit.getText().toString().trim().length());
        }
    }

    public void changePasswordByCode() {
        // Sends the phone, the code and the encoded new password; the reply is handled under
        // kk_new_password.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        map.put("code", verifyCode);
        map.put("password", newPassword);

        HttpRequestSender task = new HttpRequestSender(context, map,
                HttpRequest.HttpMethod.POST, ApiUrls.getInstance().changePasswordByCodeUrl,
                R.id.kk_new_password, handler, new AmendPasswordStatusType(this).getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, map, context).postStoredParams();
    }

    public void changePasswordByOld() {
        // Sends both encoded passwords with the current user's login name, so currentUser has to
        // be non-null here; the reply is handled under kk_login_new_password.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("oldpassword", oldPassword);
        map.put("newpassword", newPassword);
        map.put("loginname", currentUser.getF_LoginName());
        HttpRequestSender task = new HttpRequestSender(context, map,
                HttpRequest.HttpMethod.POST, ApiUrls.getInstance().changePasswordByOldUrl,
                R.id.kk_login_new_password, handler, new AmendPasswordErrorType(this).getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, map, context).postStoredParams();
    }

    @Override
    protected void onReset() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        KResponseResult result = (KResponseResult) msg.obj;
        // Any result that checkResult rejects ends handling with no per-request action.
        if (!checkResult(result)) {
            return false;
        }
        switch (msg.what) {
            case R.id.kk_get_code:
                if (result.getCode() == 0) {
                    codeSent = true;
                    String newphone = "";
                    // The middle digits are masked: 13900001111 becomes 139****1111; a phone of
                    // seven characters or fewer leaves the number in the prompt empty.
                    if (phone.length() > 7) {
                        newphone = phone.substring(0, 3) + "****"
                                + phone.subSequence(7, phone.length());
                    }
                    // A running timer is cancelled and restarted rather than replaced; a new one
                    // counts 60 seconds in 1-second ticks on the resend view.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    } else {
                        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000,
                                getCodeView, true, context);
                    }
                    countDownTimer.start();
                    promptView
                            .setText("请输入" + newphone + "收到的短信校验码");
                }
                break;
            // Both change modes share the success handling.
            case R.id.kk_new_password:
            case R.id.kk_login_new_password:
                if (result.getCode() == 0) {
                    // With a session user, the session cache is cleared and the application logs
                    // out before the welcome screen opens; without one, the user is only sent
                    // there to log in.
                    if (currentUser != null) {
                        ToastUtil.showToast(context, "请重新登录");
                        SessionCache.getInstance().clear();
                        BaseApplication.getInstance().logout();
                        ActivityNavigator.getInstance().startActivityWithAnim(this,
                                ActivityWelcome.class);
                    } else {
                        ToastUtil.showToast(context, "请登录");
                        ActivityNavigator.getInstance().startActivityWithAnim(this,
                                ActivityWelcome.class);
                    }
                    // The screen closes only on success; a non-zero code leaves it open for
                    // another try.
                    finish();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onResponse(BaseResponse response) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any watched field changes and recomputes the next button from all fields: code
     * mode needs the code, new, confirm and phone fields filled, and logged-in mode needs the new,
     * confirm and old fields. The disabled state also switches to the banned background and the
     * grey text colour.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!loggedIn) {
            if (StringUtil.isEmpty(codeEdit.getText().toString())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_banned_bg);
                nextButton.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
            } else {
                if (StringUtil.isEmpty(newPasswordEdit.getText().toString())) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.btn_banned_bg);
                    nextButton.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
                } else {
                    if (StringUtil
                            .isEmpty(confirmPwdEdit.getText().toString())) {
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.btn_banned_bg);
                        nextButton.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
                    } else if (StringUtil.isEmpty(phoneEdit.getText()
                            .toString())) {
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.btn_banned_bg);
                        nextButton.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
                    } else {
                        nextButton.setEnabled(true);
                        nextButton.setBackgroundResource(R.drawable.btn_confirm_bg);
                        nextButton.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
        } else {
            if (StringUtil.isEmpty(newPasswordEdit.getText().toString())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_banned_bg);
                nextButton.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
            } else {
                if (StringUtil
                        .isEmpty(confirmPwdEdit.getText().toString())) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.btn_banned_bg);
                    nextButton.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
                } else if (StringUtil.isEmpty(oldPasswordEdit.getText()
                        .toString())) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.btn_banned_bg);
                    nextButton.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.btn_confirm_bg);
                    nextButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }

}
