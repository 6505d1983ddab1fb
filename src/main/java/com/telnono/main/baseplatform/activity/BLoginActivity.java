/*
 * Base for login screens. login posts the MD5 hash of the password, and handleMessage reads the
 * reply tagged R.id.get_oauth_login. On code 0 it stores the access token, user token, login name,
 * password hash, user id and current time in PreferenceStore, then calls onLoginSuccess. On code
 * -4 it resends the credentials through loginPlain with the unhashed password; any other code
 * dismisses the dialog and calls onLoginFailed. The role picks the response type handed to
 * HttpRequestSender and, in loginPlain, the admin URL for ADMIN. onCreate must run before any
 * login call because it creates loadingDialog.
 */
package com.telnono.main.baseplatform.activity;

import android.os.Bundle;
import android.os.Message;

import com.kakao.topsales.request.ApiRequestBuilder;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.enums.Role;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ServerUrls;
import com.telnono.main.baseplatform.view.CustomDialog.CustomDialogBuilder;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录控制器
 *
 */
public abstract class BLoginActivity extends UpImgActivity {
    /**
     * Role of the latest attempt, reused when a -4 reply triggers loginPlain.
     */
    protected Role role;
    private String loginName;
    private String password;
    /**
     * Kept so that a retry can send the password unhashed and so that the stored hash is computed
     * from it.
     */
    private String plainPassword;

    /**
     * Filled from LoginInfo when the server replies with code 0.
     */
    protected String userId;
    protected String userName;
    protected String token;

    /**
     * Created in onCreate; shown by both login methods and dismissed on null or failed replies.
     */
    public CustomDialogBuilder loadingDialog;

    public abstract void onLoginSuccess();

    /** The server refused the login (any code but 0 and -4). */
    public void onLoginFailed() {
    }

    /** Asks the user to change a simple or weak password; the login screen shows it. */
    public void showSimplePasswordDialog() {
    }

    // 登陆
    protected void login(String loginName, final String password, Role role) {
        // Saved on the instance because handleMessage needs them when the reply arrives.
        this.loginName = loginName;
        this.password = password;
        this.role = role;

        this.plainPassword = password;
        // this.password is replaced by the hash, so it holds plain text only between these two
        // assignments.
        final String op = MD5Util.stringToMD5(password);
        this.password = op;

        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", loginName);
        params.put("password", this.password);

        HttpRequestSender sender = null;
        // Each role gets its own response type, but all three post to the same login URL here.
        if (role == Role.BROKER) {
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ServerUrls.getInstance().getLoginUrl(),
                    R.id.get_oauth_login, handler, new LoginResponseTypeA(this).getType());
        } else if (role == Role.ADMIN) {
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ServerUrls.getInstance().getLoginUrl(),
                    R.id.get_oauth_login, handler, new LoginResponseTypeB(this).getType());
        }else if(role == Role.KBER){
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ServerUrls.getInstance().getLoginUrl(),
                    R.id.get_oauth_login, handler, new LoginResponseTypeC(this).getType());
        }

        // The sender's own loading indicator is turned off because loadingDialog is shown below
        // instead.
        sender.setRequestTag("登录中");
        sender.setShowLoading(false);
        ApiRequestBuilder tokenSender = new ApiRequestBuilder(sender, params, context);
        tokenSender.postWithParams(params);

        loadingDialog.createLoadingDialog("登录中").show();
    }

    /**
     * Same flow as login but without hashing; ADMIN posts to the admin URL. A -4 reply calls this
     * method again, so repeated -4 replies keep resending.
     */
    protected void loginPlain(String loginName, String password, Role role) {
        this.loginName = loginName;
        this.password = password;
        this.role = role;

        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", loginName);
        params.put("password", password);

        HttpRequestSender sender = null;
        if (role == Role.BROKER) {
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ServerUrls.getInstance().getLoginUrl(),
                    R.id.get_oauth_login, handler, new LoginResponseTypeD(this).getType());
        } else if (role == Role.ADMIN) {
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ServerUrls.getInstance().getAdminLoginUrl(),
                    R.id.get_oauth_login, handler, new LoginResponseTypeE(this).getType());
        }else if(role == Role.KBER){
            sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ServerUrls.getInstance().getLoginUrl(),
                    R.id.get_oauth_login, handler, new LoginResponseTypeF(this).getType());
        }

        sender.setRequestTag("登录中");
        sender.setShowLoading(false);
        ApiRequestBuilder tokenSender = new ApiRequestBuilder(sender, params, context);
        tokenSender.postWithParams(params);

        loadingDialog.createLoadingDialog("登录中").show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.get_oauth_login) {
            KResponseResult result = (KResponseResult) msg.obj;
            // With no parsed result, only the dialog is dismissed and no callback runs.
            if (result == null) {
                loadingDialog.dismiss();
                return false;
            }
            if (result.getCode() == 0) {
                LoginInfo loginSuccessResult = (LoginInfo) result.getData();
                if (loginSuccessResult != null) {
                    userId = loginSuccessResult.getCrmUserID();
                    userName = loginSuccessResult.getBrokerID();
                    token = loginSuccessResult.getAccessToken();

                    PreferenceStore.getInstance().setOauthAccessToken(token);
                    PreferenceStore.getInstance().setUserToken(loginSuccessResult.getUserToken());
                    PreferenceStore.getInstance().setUserName(loginName);
                    // Hashes plainPassword rather than storing this.password, so the same hash is
                    // saved whether login or loginPlain succeeded.
                    PreferenceStore.getInstance().setPassword(MD5Util.stringToMD5(plainPassword));
                    PreferenceStore.getInstance().setAdminKid(userId);
                    PreferenceStore.getInstance().setAkTime(System.currentTimeMillis());

                    onLoginSuccess();
                }
            } else if (result.getCode() == -4) {
                // Code -4 resends the same name and role with the password unhashed.
                loginPlain(loginName, plainPassword, role);
            } else {
                loadingDialog.dismiss();
                onLoginFailed();
            }

        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before login or loginPlain shows it.
        loadingDialog = new CustomDialogBuilder(context);
    }

}
