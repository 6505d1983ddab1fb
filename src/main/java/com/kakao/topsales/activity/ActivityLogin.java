package com.kakao.topsales.activity;

import android.content.DialogInterface;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.activity.BLoginActivity;
import com.telnono.main.baseplatform.enums.Role;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.AesCrypto;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.SecretKeyConfig;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.ClearEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.CustomDialog.CustomDialogBuilder;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Login screen. A successful base login triggers a user-info fetch. The session is stored only
 * when that user has at least one building. The user is then either asked to change a simple or
 * weak password or routed by role flag.
 */
public class ActivityLogin extends BLoginActivity {
    public static String PRIVACY_POLICY_URL = "https://www.app-host.example/asset_m_cube_app_use_privacy.htm";
    RelativeLayout rootLayout;
    private HeadBar headBar;
    private RelativeLayout logoLayout;
    private RelativeLayout loginLayout;
    private RelativeLayout usernameLayout;
    private TextView usernameText;
    private RelativeLayout passwordLayout;
    private TextView passwordText;
    private RelativeLayout showPasswordLayout;
    private ImageView showPasswordImage;
    private Intervalbutton loginButton;
    private ClearEditText usernameEdit;
    private ClearEditText passwordEdit;
    private TextView forgetPasswordText;
    private TextView privacyPolicyText;
    DialogInterface.OnKeyListener keyListener = new LoginKeyListener(this);
    private boolean passwordVisible;
    private String username;
    private String encryptedPassword;
    private String inputPassword;
    private String password2;

    @Override
    public void onResponse(BaseResponse response) {

    }

    /**
     * The login screen picks no image, so a picked image needs no handling here.
     */
    @Override
    public void onImageReady() {
    }

    @Override
    protected void initData() {
        // A true value makes the next eye tap switch to plain text, so the field starts masked
        // while this flag is true.
        passwordVisible = true;
        headBar.setBackBtnBg(false);
        // Prefills the phone saved after the last successful login and puts the cursor at its end.
        usernameEdit.setText(StringUtil.toDisplayText(PreferenceStore.getInstance().getLastPhone()));
        usernameEdit.setSelection(usernameEdit.getText().toString().length());

        // The consent dialog appears only while the "PRIVACY_POLICY" preference is false.
        showPrivacyPolicyDialog();
        String privacyPolicyLoginStr = getResources().getString(R.string.tb_privacy_policy_login);
        String privacyPolicyLoginLinkStr = getResources().getString(R.string.tb_privacy_policy_login_link);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(privacyPolicyLoginStr);
        // If the link text is not inside the sentence, indexOf returns -1 and the sentence is
        // shown with no link and no colour.
        int start = privacyPolicyLoginStr.indexOf(privacyPolicyLoginLinkStr);
        if (start >= 0) {
            LoginPrivacyLinkSpan span = new LoginPrivacyLinkSpan(this);
            spannableStringBuilder.setSpan(span, start, start + privacyPolicyLoginLinkStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start,
                    start + privacyPolicyLoginLinkStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        privacyPolicyText.setText(spannableStringBuilder);
        // Without a LinkMovementMethod the TextView does not pass taps to the clickable span.
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void initView() {
        rootLayout=(RelativeLayout) findViewById(R.id.rv);
        headBar = (HeadBar) findViewById(R.id.title_head);
        logoLayout = (RelativeLayout) findViewById(R.id.rl_logo);
        loginLayout = (RelativeLayout) findViewById(R.id.rl_login);
        usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
        usernameText = (TextView) findViewById(R.id.tx_username);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        passwordText = (TextView) findViewById(R.id.tx_password);
        showPasswordLayout = (RelativeLayout) findViewById(R.id.rl_show_password);
        showPasswordImage = (ImageView) findViewById(R.id.img_show_password);
        loginButton = (Intervalbutton) findViewById(R.id.btn_login);
        usernameEdit = (ClearEditText) findViewById(R.id.edt_username);
        passwordEdit = (ClearEditText) findViewById(R.id.edt_password);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_pwd);
        privacyPolicyText = (TextView) findViewById(R.id.tv_privacy_policy);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initListener() {
        rootLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        showPasswordLayout.setOnClickListener(this);

        // One watcher serves both fields and rechecks both on every edit, whichever field changed.
        LoginInputWatcher loginInputWatcher = new LoginInputWatcher();
        usernameEdit.addTextChangedListener(loginInputWatcher);
        passwordEdit.addTextChangedListener(loginInputWatcher);
        forgetPasswordText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id== R.id.btn_login) {
            username = usernameEdit.getText().toString();

            inputPassword = passwordEdit.getText().toString();

            // Until the try block below runs, encryptedPassword still holds the typed text, so the
            // emptiness check tests the raw input.
            encryptedPassword = passwordEdit.getText().toString();
            password2 = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(encryptedPassword)) {
                ToastUtil.showToast(context, "用户名或密码为空");
            } else {
                try {
                    // init runs before every encrypt. If either throws, the field keeps the typed
                    // text and login still goes ahead.
                    AesCrypto.getInstance();
                    encryptedPassword = AesCrypto.encrypt(encryptedPassword,
                            SecretKeyConfig.secretKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                login(username, password2, Role.ADMIN);
            }
        }else if(id== R.id.rl_show_password){
            //小眼睛
            if (passwordVisible) {// 点击后以明文显示密码
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 设置密码可见
                showPasswordImage.setImageResource(R.drawable.ico_pass_on);
            } else {
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());// 密码不可见
                showPasswordImage.setImageResource(R.drawable.ico_pass_off);
            }
            passwordVisible = !passwordVisible;
            // The trimmed length puts the cursor before any trailing spaces.
            passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
            MobclickAgent.onEvent(context, Event.DL_MWKG.getValue());
        }else if(id== R.id.tv_forget_pwd){
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityAmendPassword.class);
            MobclickAgent.onEvent(context, Event.DL_WJMM.getValue());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // This is the reply to the request sent in requestUserInfo, matched by the R.id.get_user
        // what code.
        if (msg.what == R.id.get_user) {
            KResponseResult responseResult = (KResponseResult) msg.obj;
            if (responseResult.getCode() == 0) {
                TopsUsers users = (TopsUsers) responseResult.getData();
                // A null user or an empty building list stops here. The dialog is dismissed and no
                // session is saved.
                if (users == null) {
                    loadingDialog.dismiss();
                    return false;
                }

                if (users.getBuildingList() == null
                        || users.getBuildingList().size() == 0) {
                    ToastUtil.showToast(context, "此帐号没有楼盘数据");
                    loadingDialog.dismiss();
                    return false;
                }
                // Session, logged-in flag and last phone are written before the password check.
                // They persist even if the user then declines the change prompt.
                SessionCache.getInstance().saveUser(context, users);
                PreferenceStore.getInstance().setLogTag(true);
                PreferenceStore.getInstance().setLastPhone(users.getF_LoginName());
                // The check runs on inputPassword, the text as typed, not on the encrypted value.
                if (StringUtil.isSimplePassword(inputPassword)
                        || StringUtil.isWeakPassword(inputPassword)) {
                    showSimplePasswordDialog();
                } else {
                    AppUtils.navigateByRole(this, users.getF_RoleModuleFlag());
                    finish();
                }
            } else if (responseResult.getCode() == 6001) {
                showContactDialog(responseResult.getMessage());
            } else if (responseResult.getCode() == 3001) {
                ToastUtil.showToast(context, responseResult.getMessage());
            }
            // Any code other than 0, 6001 and 3001 only closes the loading dialog and shows
            // nothing.
            loadingDialog.dismiss();
        }
        return false;
    }

    @Override
    public void showSimplePasswordDialog() {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle("");
        builder.setMessage("你的密码过于简单,不利于账户安全,请修改");
        builder.setNegativeButton("取消", new LoginExitDialogListener(this));
        builder.setPositiveButton("确定", new LoginPasswordDialogListener(this));
        builder.create().show();
    }

    @Override
    public void onLoginSuccess() {
        requestUserInfo();
    }

    /**
     * Sends an empty parameter map. The reply reaches handleMessage through the handler under
     * R.id.get_user.
     */
    private void requestUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpRequestSender requestSender = new HttpRequestSender(
                context,
                params,
                HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().userInfoUrl,
                R.id.get_user, handler,
                new LoginUsersTypeToken(this).getType());
        // No loading dialog while the user record loads.
        requestSender.setShowLoading(false);
        new ApiRequestBuilder(requestSender, params, context).postWithParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showContactDialog(String phone) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle("");
        builder.setMessage("长时间未登陆，请联系销冠" + phone);
        builder.setNegativeButton("下次拨打", new LoginDialogDismissListener(this));
        builder.setPositiveButton("立即拨打", new DialPhoneListener(this, phone));
        builder.create().show();
    }

    @Override
    public void onLoginFailed() {
    }


    private void showPrivacyPolicyDialog() {
        boolean isShowed = PreferenceHelper.getInstance()
                .getBoolean("PRIVACY_POLICY", false);

        if (!isShowed) {
            String privacyPolicyLoginDialogStr = getResources().getString(R.string.tb_privacy_policy_content);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(privacyPolicyLoginDialogStr);
            int start = privacyPolicyLoginDialogStr.indexOf("用户协议和隐私政策");
            if (start >= 0) {
                PrivacyPolicyClickableSpan span = new PrivacyPolicyClickableSpan(this);
                // 9 is the length of "用户协议和隐私政策", so both spans cover exactly that phrase. The
                // number must change if the phrase does.
                spannableStringBuilder.setSpan(span, start, start + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start,
                        start + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            CustomDialogBuilder builder = new CustomDialogBuilder(this);
            builder.setTitle("《用户协议和隐私政策》");
            builder.setMessage(spannableStringBuilder);
            builder.setMessageClickable(true);
            builder.setNegativeButton("取消", new PrivacyPolicyConfirmListener(this));
            builder.setPositiveButton("确定", new PrivacyPolicyAgreeListener(this));
            builder.build().show();
        }
    }


    /**
     * Greys out and disables the login button while either field is empty.
     */
    class LoginInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (passwordEdit.getText().toString().isEmpty() || usernameEdit.getText().toString().isEmpty()) {
                loginButton.setTextColor(getResources().getColor(R.color.transparent_white));
                loginButton.setClickable(false);
            } else {
                loginButton.setTextColor(getResources().getColor(R.color.white));
                loginButton.setClickable(true);
            }
        }
    }

}
